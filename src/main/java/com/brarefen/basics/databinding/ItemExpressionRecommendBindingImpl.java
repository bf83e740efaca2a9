/*
 * Concrete binding for item_expression_recommend that shows the bean's url in its image view. A
 * new bean sets dirty bit 0x1, and invalidateAll sets 0x2. Both paths request a rebind, and
 * executeBindings then takes and clears the bits under the lock. Any set bit causes the url, or
 * null for a null bean, to be sent with the constant 4 to ImageBindingAdapter.loadImage. The root
 * and image views are captured once in the constructor, and no observable fields are tracked.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.abokyd.ec.BR;
import com.brarefen.basics.adapter.ImageBindingAdapter;
import com.brarefen.basics.bean.ExpressionBean;

public class ItemExpressionRecommendBindingImpl extends ItemExpressionRecommendBinding {

  /**
   * Null because the layout contains no included layouts and no id-bearing views; mapBindings
   * locates views only by binding tags.
   */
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

  public ItemExpressionRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 2 sizes the bindings array: the root layout at slot 0 and the image view at slot
    // 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemExpressionRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing observable is registered, matching onFieldChange's constant
    // false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Removes the binding tag that identified each view once the view is captured.
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    // Associates this binding with the root so later lookups on the same view return this
    // instance.
    setRootTag(root);
    // Schedules an initial bind so the adapter runs once even if no bean is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the bits is harmless since executeBindings tests 0x1 and 0x2 together through
        // mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A nonzero value means a bean change or an invalidation is still waiting for
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only expressionBean is accepted; other ids return false, and a value that is not an
    // ExpressionBean throws ClassCastException.
    if (BR.expressionBean == variableId) {
      setExpressionBean((ExpressionBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setExpressionBean(@Nullable ExpressionBean ExpressionBean) {
    this.mExpressionBean = ExpressionBean;
    synchronized(this) {
        // OR preserves any pending invalidate bit.
        mDirtyFlags |= 0x1L;
    }
    // Signals observers of this binding that expressionBean changed, then schedules the rebind.
    notifyPropertyChanged(BR.expressionBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and zeroing the flags in one locked block makes a concurrent setter raise new
        // bits for the next pass instead of being swallowed.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String expressionBeanUrl = null;
    com.brarefen.basics.bean.ExpressionBean javaLangObjectNullExpressionBean = null;

    // 0x3 is the union of the bean bit and the invalidate bit.
    if ((dirtyFlags & 0x3L) != 0) {



          // read expressionBean
          javaLangObjectNullExpressionBean = mExpressionBean;


          if (javaLangObjectNullExpressionBean != null) {
            // read expressionBean.url
            expressionBeanUrl = javaLangObjectNullExpressionBean.getUrl();
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Example: after invalidateAll with no bean, flags are 0x2, the mask matches, and loadImage
      // receives a null url.
      ImageBindingAdapter.loadImage(this.mboundView1, expressionBeanUrl, 4);
    }
  }
  /* flag mapping
      flag 0 (0x1L): expressionBean
      flag 1 (0x2L): null
      flag mapping end*/
}
