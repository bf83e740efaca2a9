package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: this app's layouts. The binding compiler would write it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Every layout lookup goes to the app module's mapper, which knows this app's layouts.
    addMapper(new com.abokyd.ec.DataBinderMapperImpl());
  }
}
