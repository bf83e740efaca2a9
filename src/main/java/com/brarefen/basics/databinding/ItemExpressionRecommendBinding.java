/*
 * Declares the typed binding for the item_expression_recommend layout, with one ExpressionBean
 * variable whose storage and application are left to a subclass. The static inflate and bind
 * factories either create the layout's views or attach to views already inflated. The overloads
 * that omit a component take DataBindingUtil's default component and forward to the
 * component-taking overloads. Those overloads hand R.layout.item_expression_recommend to
 * ViewDataBinding, which picks the binding class registered for that layout id.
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

import com.abokyd.ec.R;
import com.brarefen.basics.bean.ExpressionBean;

public abstract class ItemExpressionRecommendBinding extends ViewDataBinding {
  /**
   * Holds the last bean passed to the subclass setter, null until one is set; getExpressionBean
   * returns it unchanged.
   */
  @Bindable
  protected ExpressionBean mExpressionBean;

  protected ItemExpressionRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the bean in mExpressionBean and schedule a rebind so the view
   * reflects it.
   */
  public abstract void setExpressionBean(@Nullable ExpressionBean expressionBean);

  @Nullable
  public ExpressionBean getExpressionBean() {
    return mExpressionBean;
  }

  @NonNull
  public static ItemExpressionRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExpressionRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExpressionRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the caller attaches the
    // returned view.
    return ViewDataBinding.<ItemExpressionRecommendBinding>inflateInternal(inflater, R.layout.item_expression_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExpressionRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot produce a detached hierarchy with no parent layout
    // parameters applied.
    return ViewDataBinding.<ItemExpressionRecommendBinding>inflateInternal(inflater, R.layout.item_expression_recommend, null, false, component);
  }

  public static ItemExpressionRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExpressionRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_expression_recommend; any other layout
    // maps to a different binding class.
    return (ItemExpressionRecommendBinding)bind(component, view, R.layout.item_expression_recommend);
  }
}
