/*
 * Declares the typed binding for the item_expression layout, which holds one ExpressionBean that a
 * subclass must store and apply. The static factories either inflate the layout or wrap a view
 * that was already inflated. The overloads without a component fill in DataBindingUtil's default
 * component and delegate to the overloads that take one. Those overloads pass
 * R.layout.item_expression to ViewDataBinding, so the returned object is whatever binding class is
 * registered for that layout.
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

public abstract class ItemExpressionBinding extends ViewDataBinding {
  /**
   * Read back by getExpressionBean; only the subclass setter writes it, so the next rebind always
   * sees the last value set, including null.
   */
  @Bindable
  protected ExpressionBean mExpressionBean;

  protected ItemExpressionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setExpressionBean(@Nullable ExpressionBean expressionBean);

  @Nullable
  public ExpressionBean getExpressionBean() {
    return mExpressionBean;
  }

  @NonNull
  public static ItemExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ItemExpressionBinding>inflateInternal(inflater, R.layout.item_expression, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot return a detached view whose layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<ItemExpressionBinding>inflateInternal(inflater, R.layout.item_expression, null, false, component);
  }

  public static ItemExpressionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExpressionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_expression; a view from another
    // layout yields another binding type and the cast fails.
    return (ItemExpressionBinding)bind(component, view, R.layout.item_expression);
  }
}
