/*
 * Gives the expression list fragment typed access to its layout. The layout binds no variables, so
 * the binding carries only the grid list, found while the layout is inflated. Instances come from
 * the static inflate and bind factories; the overloads without a component pass DataBindingUtil's
 * default one.
 */
package com.brarefen.basics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.abokyd.ec.R;

/**
 * Binding for fragment_expression_list, which has no variables; it exposes the grid.
 */
public abstract class FragmentExpressionListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  protected FragmentExpressionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set once, so the grid reference stays the same for the binding's whole life.
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentExpressionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExpressionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExpressionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentExpressionListBinding>inflateInternal(inflater, R.layout.fragment_expression_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentExpressionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExpressionListBinding>inflateInternal(inflater, R.layout.fragment_expression_list, null, false, component);
  }

  public static FragmentExpressionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExpressionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_expression_list, because the cast assumes that.
    return (FragmentExpressionListBinding)bind(component, view, R.layout.fragment_expression_list);
  }
}
