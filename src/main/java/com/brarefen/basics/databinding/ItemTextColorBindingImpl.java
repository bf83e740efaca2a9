/*
 * Binds item_text_color so that its image view is visible only while the model's selected
 * ObservableField holds true. Three dirty bits drive rebinds: 0x1 when the observed selected field
 * reports a change, 0x2 when a new model is set, and 0x4 from invalidateAll. executeBindings reads
 * model.selected and registers that field as local field 0, so later set calls arrive through
 * onFieldChange. It then unboxes the field's value, treating null as false, and applies VISIBLE or
 * GONE. Replacing the model and changing its selected field both end up in the same visibility
 * update.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.abokyd.ec.BR;
import com.brarefen.basics.adapter.MakeItem;

public class ItemTextColorBindingImpl extends ItemTextColorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final AppCompatImageView mboundView1;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ItemTextColorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 2 gives the root layout at index 0 and the image view at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemTextColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved; slot 0 holds the selected ObservableField registered in
    // executeBindings.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    // Links the binding to the root view so it can be found again from that view.
    setRootTag(root);
    // Schedules the first bind; with no model yet, selected reads as null and the image starts
    // GONE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate bit; executeBindings' 0x7 mask makes it rebind everything.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only simpleRecycleItemModel is accepted; other ids return false, and a non-MakeItem value
    // throws ClassCastException.
    if (BR.simpleRecycleItemModel == variableId) {
      setSimpleRecycleItemModel((MakeItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSimpleRecycleItemModel(@Nullable MakeItem SimpleRecycleItemModel) {
    this.mSimpleRecycleItemModel = SimpleRecycleItemModel;
    synchronized(this) {
        // OR keeps pending 0x1 and 0x4 bits alongside the new-model bit.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.simpleRecycleItemModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered field, so any other id returns false and schedules nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeSimpleRecycleItemModelSelected((ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSimpleRecycleItemModelSelected(ObservableField<java.lang.Boolean> SimpleRecycleItemModelSelected, int fieldId) {
    // ObservableField.set notifies with BR._all, which marks bit 0x1; returning true asks the base
    // class to rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int viewVISIBLEViewGONE = 0;
    boolean javaLangObjectNullSimpleRecycleItemModelSelectedGet = false;
    java.lang.Boolean simpleRecycleItemModelSelectedGet = null;
    // The model is read once here, so every read in this pass uses the same instance even if a
    // setter runs meanwhile.
    com.brarefen.basics.adapter.MakeItem simpleRecycleItemModel = mSimpleRecycleItemModel;
    androidx.databinding.ObservableField<java.lang.Boolean> simpleRecycleItemModelSelected = null;

    // 0x7 covers the selected-changed, model-changed and invalidate bits, so any of them
    // recomputes visibility.
    if ((dirtyFlags & 0x7L) != 0) {



          // read simpleRecycleItemModel.selected
          simpleRecycleItemModelSelected = (simpleRecycleItemModel != null) ? simpleRecycleItemModel.selected : null;
          // Moves the listener to the current field, or drops it when the model or its field is
          // null, so a replaced model's old field stops triggering rebinds.
          updateRegistration(0, simpleRecycleItemModelSelected);


          // read simpleRecycleItemModel.selected.get()
          simpleRecycleItemModelSelectedGet = (simpleRecycleItemModelSelected != null) ? simpleRecycleItemModelSelected.get() : null;


          // read safeUnbox(simpleRecycleItemModel.selected.get())
          javaLangObjectNullSimpleRecycleItemModelSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(simpleRecycleItemModelSelectedGet);
      // Bits 0x10 and 0x8 record which branch of the ternary applies, only in the local copy; the
      // visibility test below checks just the 0x7 bits.
      if((dirtyFlags & 0x7L) != 0) {
        if(javaLangObjectNullSimpleRecycleItemModelSelectedGet) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }
      // read safeUnbox(simpleRecycleItemModel.selected.get()) ? View.VISIBLE : View.GONE
      viewVISIBLEViewGONE = ((java.lang.Boolean.valueOf(safeUnbox(simpleRecycleItemModelSelectedGet))) ? (View.VISIBLE) : (View.GONE));
    }
    // Example: selected.set(true) marks 0x1, the pass reads true, and the image becomes VISIBLE;
    // set(null) or a null model unboxes to false and gives GONE.
    if ((dirtyFlags & 0x7L) != 0) {

      this.mboundView1.setVisibility(viewVISIBLEViewGONE);
    }
  }
  /* flag mapping
      flag 0 (0x1L): simpleRecycleItemModel.selected
      flag 1 (0x2L): simpleRecycleItemModel
      flag 2 (0x4L): null
      flag 3 (0x8L): safeUnbox(simpleRecycleItemModel.selected.get()) ? View.VISIBLE : View.GONE (false)
      flag 4 (0x10L): safeUnbox(simpleRecycleItemModel.selected.get()) ? View.VISIBLE : View.GONE (true)
      flag mapping end*/
}
