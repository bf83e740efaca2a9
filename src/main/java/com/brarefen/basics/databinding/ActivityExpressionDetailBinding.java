/*
 * Gives the expression detail screen typed access to its layout: the strip list as a field, three
 * bindable values with getters, and static inflate and bind factories. The setters are abstract;
 * the implementing class stores each value, marks it dirty and schedules a rebind, after which the
 * views pick it up. Callers inflate or bind first, then set the listener, url and title in any
 * order.
 */
package com.brarefen.basics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.abokyd.ec.R;

/**
 * Binding for activity_expression_detail: the click listener of the back and download buttons,
 * the big picture's url and the title.
 */
public abstract class ActivityExpressionDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  @Bindable
  protected String mUrl;

  @Bindable
  protected String mTitle;

  /**
   * The strip list arrives already found in the inflated view tree, so the field is never looked
   * up again.
   */
  protected ActivityExpressionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  /**
   * The same listener serves both buttons, so it must tell them apart by the clicked view.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityExpressionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component was set as the default through DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExpressionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExpressionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExpressionDetailBinding>inflateInternal(inflater, R.layout.activity_expression_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExpressionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExpressionDetailBinding>inflateInternal(inflater, R.layout.activity_expression_detail, null, false, component);
  }

  /**
   * The view must be the root of activity_expression_detail, because the cast assumes the binding
   * found for it is of this type.
   */
  public static ActivityExpressionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExpressionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExpressionDetailBinding)bind(component, view, R.layout.activity_expression_detail);
  }
}
