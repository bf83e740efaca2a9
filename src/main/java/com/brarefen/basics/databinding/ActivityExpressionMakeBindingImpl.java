/*
 * Implements the maker binding with two variable bits and a full-refresh bit. The selection state
 * goes to the three tabs when the index or a full refresh is pending. The listener goes to the
 * tabs and the add-text button when it or a full refresh is pending. Setters mark their bit under
 * the lock, notify observers and request a rebind; executeBindings applies and clears the pending
 * bits.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.abokyd.ec.BR;
import com.abokyd.ec.R;
import com.brarefen.basics.widget.ExpressionEditorView;

public class ActivityExpressionMakeBindingImpl extends ActivityExpressionMakeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with ids take slots 5 to 9, after the root, the tabs and the button at 0 to 4.
    sViewsWithIds.put(R.id.include_title, 5);
    sViewsWithIds.put(R.id.image_editor, 6);
    sViewsWithIds.put(R.id.layout_text_import, 7);
    sViewsWithIds.put(R.id.edit_text, 8);
    sViewsWithIds.put(R.id.recyclerview, 9);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final Button mboundView4;

  // dirty flag
  private  long mDirtyFlags = -1L;

  /**
   * Index 0 is the root, 1 to 3 the tabs, 4 the add-text button; the views found by id follow.
   */
  public ActivityExpressionMakeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityExpressionMakeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[8]
        , (ExpressionEditorView) bindings[6]
        , LayoutTitleBarBinding.bind((View) bindings[5])
        , (LinearLayout) bindings[7]
        , (RecyclerView) bindings[9]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (Button) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Only bit 2 is set here, and it is in both masks, so the first pass sets selection and
    // listeners even if neither variable is set; with a null index, no tab is selected.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // The value is cast, so passing a non-Integer for this id throws ClassCastException.
    if (BR.funcationIndex == variableId) {
      setFuncationIndex((Integer) variable);
    }
    else if (BR.onClickListener == variableId) {
      setOnClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFuncationIndex(@Nullable Integer FuncationIndex) {
    this.mFuncationIndex = FuncationIndex;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.funcationIndex);
    super.requestRebind();
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onClickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because with no local fields there is nothing observable to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // A null index selects no tab.
    int funcationIndex = mFuncationIndex != null ? mFuncationIndex : -1;
    View.OnClickListener onClickListener = mOnClickListener;

    // Each tab compares against its own index: with index 1 only the second tab is selected, and
    // an index outside 0 to 2 selects none.
    if ((dirtyFlags & 0x5L) != 0) {
      this.mboundView1.setSelected(funcationIndex == 0);
      this.mboundView2.setSelected(funcationIndex == 1);
      this.mboundView3.setSelected(funcationIndex == 2);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // A null listener detaches clicks from all four views.
      this.mboundView1.setOnClickListener(onClickListener);
      this.mboundView2.setOnClickListener(onClickListener);
      this.mboundView3.setOnClickListener(onClickListener);
      this.mboundView4.setOnClickListener(onClickListener);
    }
  }
  /* flag mapping
      flag 0 (0x1L): funcationIndex
      flag 1 (0x2L): onClickListener
      flag 2 (0x4L): null
      flag mapping end*/
}
