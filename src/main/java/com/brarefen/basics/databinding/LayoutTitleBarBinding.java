/*
 * Wraps the included title bar. bind looks up the back button, the title and the right-hand text
 * once and keeps them in final fields; getRoot returns the bar's root.
 */
package com.brarefen.basics.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.abokyd.ec.R;

/**
 * View binding for layout_title_bar, the title bar the maker includes.
 */
public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ivLeftBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  private LayoutTitleBarBinding(@NonNull FrameLayout rootView, @NonNull TextView ivLeftBack,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.ivLeftBack = ivLeftBack;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the bar's own root, not the screen's.
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout and each id must name a TextView, or the casts throw
    // ClassCastException.
    return new LayoutTitleBarBinding((FrameLayout) rootView,
        (TextView) rootView.findViewById(R.id.iv_left_back),
        (TextView) rootView.findViewById(R.id.tv_title),
        (TextView) rootView.findViewById(R.id.tv_title_right));
  }
}
