/*
 * Binds the item_expression layout by loading the bean's url into its image view. Setting the bean
 * or invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings later snapshots
 * and clears those bits under the object's lock. If either bit was set, it reads the url (null
 * when the bean is null) and passes it with the constant 4 to ImageBindingAdapter.loadImage. The
 * constructor maps the root layout and the image view once, and no observable fields are watched.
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

public class ItemExpressionBindingImpl extends ItemExpressionBinding {

  /**
   * Both tables are null because the layout has no included layouts and no views with ids, so
   * mapBindings finds views only by their binding tags.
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

  public ItemExpressionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 2 sizes the array mapBindings fills: the root layout at index 0 and the image view
    // at index 1, as read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemExpressionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are registered, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the binding tag that mapBindings used to find each view, leaving the views without
    // data-binding tags.
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    // Links this binding to the root view so a later bind on the same view can find it instead of
    // creating another.
    setRootTag(root);
    // Forces a first bind, so the image adapter runs even before any bean is set, then with a null
    // url.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing is harmless here because executeBindings treats bits 0x1
        // and 0x2 the same through the 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, whether from a new bean or from invalidateAll, means executeBindings has
        // not yet consumed it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than expressionBean return false so the caller can tell the variable was not
    // applied; a value of the wrong type throws ClassCastException in the cast.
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
        // OR keeps an invalidate bit that may already be pending.
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding's expressionBean property before the rebind is scheduled.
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
        // Reading and clearing in one locked step means a setter that runs during the bind sets
        // fresh bits and triggers another pass rather than being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String expressionBeanUrl = null;
    com.brarefen.basics.bean.ExpressionBean javaLangObjectNullExpressionBean = null;

    // Mask 0x3 covers the bean bit 0x1 and the invalidate bit 0x2.
    if ((dirtyFlags & 0x3L) != 0) {



          // read expressionBean
          javaLangObjectNullExpressionBean = mExpressionBean;


          if (javaLangObjectNullExpressionBean != null) {
            // read expressionBean.url
            expressionBeanUrl = javaLangObjectNullExpressionBean.getUrl();
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Example: setExpressionBean(b) sets 0x1, and on the next pass 0x1 & 0x3 is nonzero, so
      // b.getUrl() is loaded into the image; setting null loads a null url.
      ImageBindingAdapter.loadImage(this.mboundView1, expressionBeanUrl, 4);
    }
  }
  /* flag mapping
      flag 0 (0x1L): expressionBean
      flag 1 (0x2L): null
      flag mapping end*/
}
