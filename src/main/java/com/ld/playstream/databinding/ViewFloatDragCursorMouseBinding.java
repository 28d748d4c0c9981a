/*
 * Wraps the view_float_drag_cursor_mouse layout, whose root is a single ImageView. Both inflate
 * methods end in bind, which null-checks and casts that root.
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

public final class ViewFloatDragCursorMouseBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView floatingView;

  public ViewFloatDragCursorMouseBinding(@NonNull ImageView rootView,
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
  public static ViewFloatDragCursorMouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragCursorMouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated view; it is attached below only on
    // request, and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.view_float_drag_cursor_mouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragCursorMouseBinding bind(@NonNull View rootView) {
    // A null root fails fast here despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind hands the one ImageView in as both rootView and floatingView; a root of any other type
    // throws ClassCastException.
    ImageView floatingView = (ImageView) rootView;
    return new ViewFloatDragCursorMouseBinding((ImageView) rootView, floatingView);
  }
}
