/*
 * Exposes the maker screen's layout to code: the text field, the editing canvas, the included
 * title bar, the text-import panel and the list as fields. It also holds two bindable values, the
 * selected tab index and the shared click listener. The abstract setters are implemented to store
 * the value and schedule a rebind. The inflate and bind factories create the instance, and the
 * fields are ready as soon as one of them returns.
 */
package com.brarefen.basics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.abokyd.ec.R;
import com.brarefen.basics.widget.ExpressionEditorView;

/**
 * Binding for activity_expression_make: the click listener of the three tabs and the add-text
 * button, and the index of the selected tab.
 */
public abstract class ActivityExpressionMakeBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ExpressionEditorView imageEditor;

  /**
   * The title bar is wrapped in its own view binding, so its three text views are reached through
   * this field.
   */
  @NonNull
  public final LayoutTitleBarBinding includeTitle;

  @NonNull
  public final LinearLayout layoutTextImport;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Boxed so it can be null, which the binding treats as no tab selected.
   */
  @Bindable
  protected Integer mFuncationIndex;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityExpressionMakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ExpressionEditorView imageEditor, LayoutTitleBarBinding includeTitle,
      LinearLayout layoutTextImport, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageEditor = imageEditor;
    this.includeTitle = includeTitle;
    this.layoutTextImport = layoutTextImport;
    this.recyclerview = recyclerview;
  }

  /**
   * Setting 0, 1 or 2 marks that tab selected and the other two unselected.
   */
  public abstract void setFuncationIndex(@Nullable Integer funcationIndex);

  @Nullable
  public Integer getFuncationIndex() {
    return mFuncationIndex;
  }

  /**
   * One listener handles all three tabs and the add-text button, so it must branch on the clicked
   * view.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityExpressionMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExpressionMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExpressionMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_expression_make and returns its binding; with attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityExpressionMakeBinding>inflateInternal(inflater, R.layout.activity_expression_make, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExpressionMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExpressionMakeBinding>inflateInternal(inflater, R.layout.activity_expression_make, null, false, component);
  }

  public static ActivityExpressionMakeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExpressionMakeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExpressionMakeBinding)bind(component, view, R.layout.activity_expression_make);
  }
}
