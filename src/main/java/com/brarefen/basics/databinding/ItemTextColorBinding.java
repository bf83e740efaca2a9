/*
 * Declares the typed binding for the item_text_color layout, whose one variable is a MakeItem
 * model, with storage and application left to a subclass. The inflate and bind factories either
 * create R.layout.item_text_color or attach to an existing view. Overloads without a component
 * supply DataBindingUtil's default component and forward to the component-taking overloads. Those
 * overloads delegate to ViewDataBinding.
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
import com.brarefen.basics.adapter.MakeItem;

public abstract class ItemTextColorBinding extends ViewDataBinding {
  /**
   * Holds the model last passed to setSimpleRecycleItemModel, null until one is set; the getter
   * returns it as stored.
   */
  @Bindable
  protected MakeItem mSimpleRecycleItemModel;

  protected ItemTextColorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the model and schedule a rebind so the item's views follow it.
   */
  public abstract void setSimpleRecycleItemModel(@Nullable MakeItem simpleRecycleItemModel);

  @Nullable
  public MakeItem getSimpleRecycleItemModel() {
    return mSimpleRecycleItemModel;
  }

  @NonNull
  public static ItemTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves attaching the returned view to the caller, with root used only for
    // layout parameters.
    return ViewDataBinding.<ItemTextColorBinding>inflateInternal(inflater, R.layout.item_text_color, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTextColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false attachToRoot return a detached view hierarchy.
    return ViewDataBinding.<ItemTextColorBinding>inflateInternal(inflater, R.layout.item_text_color, null, false, component);
  }

  public static ItemTextColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_text_color.
    return (ItemTextColorBinding)bind(component, view, R.layout.item_text_color);
  }
}
