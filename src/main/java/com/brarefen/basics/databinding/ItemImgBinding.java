/*
 * Declares the typed binding for the item_img layout, which has no variables. It only exposes
 * factories that inflate R.layout.item_img or bind an existing view. Overloads without a component
 * use DataBindingUtil's default component and forward to the overloads that accept one. Those
 * overloads delegate to ViewDataBinding's internals.
 */
package com.brarefen.basics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.abokyd.ec.R;

public abstract class ItemImgBinding extends ViewDataBinding {
  /**
   * The subclass passes its own local field count; this class adds no state.
   */
  protected ItemImgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters and the caller attaches the
    // result.
    return ViewDataBinding.<ItemImgBinding>inflateInternal(inflater, R.layout.item_img, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and no attachment return a standalone view hierarchy.
    return ViewDataBinding.<ItemImgBinding>inflateInternal(inflater, R.layout.item_img, null, false, component);
  }

  public static ItemImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_img.
    return (ItemImgBinding)bind(component, view, R.layout.item_img);
  }
}
