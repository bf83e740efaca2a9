/*
 * Concrete binding for item_img, which binds only the root layout and has no variables or
 * expressions. Its single dirty bit is set at construction and by invalidateAll. executeBindings
 * just clears that bit, so hasPendingBindings returns false after the first pass. setVariable
 * stores nothing.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemImgBindingImpl extends ItemImgBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because item_img has no included layouts and no id-bearing views.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ItemImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 1 means the bindings array holds only the root layout at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's binding tag once it has been captured.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single dirty bit so hasPendingBindings reports true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from construction or invalidateAll until executeBindings zeroes the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // No variable is stored or checked; the method reports true for every id and value.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields registered, no field change can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so a pass only clears the flags under the same lock used by the other
        // methods.
        mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
      flag mapping end*/
}
