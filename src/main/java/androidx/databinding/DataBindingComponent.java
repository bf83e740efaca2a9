package androidx.databinding;

/**
 * The bindings' component type; this app has no binding adapters that need an instance. The
 * binding compiler would write it.
 */
public interface DataBindingComponent {
}
