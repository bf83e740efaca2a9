/*
 * Implements the detail binding by keeping one dirty bit per variable plus one bit for a full
 * refresh. On each binding pass it pushes only the changed values to the views. Setters store the
 * value, set their bit under the object's lock, notify property observers and request a rebind;
 * executeBindings later takes and clears the bits in one locked step. Views 1 to 4 are reached by
 * binding index, and the strip is reached by its id.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.abokyd.ec.BR;
import com.abokyd.ec.R;
import com.brarefen.basics.adapter.ImageBindingAdapter;

public class ActivityExpressionDetailBindingImpl extends ActivityExpressionDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The strip has an id, so it is mapped into slot 5, after the views located by binding index.
    sViewsWithIds.put(R.id.recyclerview, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final AppCompatImageView mboundView3;
  @NonNull
  private final Button mboundView4;

  // dirty flag
  private  long mDirtyFlags = -1L;

  /**
   * Index 0 is the root, 1 the back button, 2 the title, 3 the big picture, 4 the download
   * button and 5 the strip.
   */
  public ActivityExpressionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityExpressionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag used to locate the view during mapping, now that the view is held in a field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (AppCompatImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (Button) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Starts with the full-refresh bit, so the first pass binds every view even if no variable is
    // ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    if (BR.onClickListener == variableId) {
      setOnClickListener((View.OnClickListener) variable);
    }
    else if (BR.url == variableId) {
      setUrl((String) variable);
    }
    else if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else {
      // An id this layout lacks returns false, which tells the caller the variable was not taken.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onClickListener);
    super.requestRebind();
  }

  @Override
  public void setUrl(@Nullable String Url) {
    this.mUrl = Url;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.url);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, since the local field count is zero.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Reading and clearing in one step means a setter that runs during the pass leaves its bit
        // for the next pass instead of losing it.
        mDirtyFlags = 0;
    }
    View.OnClickListener onClickListener = mOnClickListener;
    String url = mUrl;
    String title = mTitle;

    // Bit 3 is in every mask, so a full refresh updates all views. After setUrl alone the flags
    // are 0x2, and only the 0xa test passes, so just the picture reloads.
    if ((dirtyFlags & 0x9L) != 0) {
      // The back and download buttons share the listener.
      this.mboundView1.setOnClickListener(onClickListener);
      this.mboundView4.setOnClickListener(onClickListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      ImageBindingAdapter.loadImage(this.mboundView3, url, 4);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.mboundView2.setText(title);
    }
  }
  /* flag mapping
      flag 0 (0x1L): onClickListener
      flag 1 (0x2L): url
      flag 2 (0x4L): title
      flag 3 (0x8L): null
      flag mapping end*/
}
