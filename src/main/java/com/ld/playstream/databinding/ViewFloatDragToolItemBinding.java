/*
 * Binds the view_float_drag_tool_item layout, a lone ImageView used as both root and floating
 * view. Either inflate overload ends in bind, which null-checks and casts that view.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;

public final class ViewFloatDragToolItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView floatingView;

  public ViewFloatDragToolItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView floatingView) {
    this.rootView = rootView;
    this.floatingView = floatingView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, not attachment; attaching below on request needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_float_drag_tool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragToolItemBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same ImageView; any other root type throws ClassCastException.
    ImageView floatingView = (ImageView) rootView;
    return new ViewFloatDragToolItemBinding((ImageView) rootView, floatingView);
  }
}
