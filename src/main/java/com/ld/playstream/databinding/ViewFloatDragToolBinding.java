/*
 * Binds the view_float_drag_tool layout, whose root is a ToolFloatingView and has no children to
 * look up. Both inflate overloads go through bind, which null-checks and casts the root.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.ToolFloatingView;

public final class ViewFloatDragToolBinding implements ViewBinding {
  @NonNull
  public final ToolFloatingView rootView;

  @NonNull
  public final ToolFloatingView floatingView;

  public ViewFloatDragToolBinding(@NonNull ToolFloatingView rootView,
      @NonNull ToolFloatingView floatingView) {
    this.rootView = rootView;
    this.floatingView = floatingView;
  }

  @Override
  @NonNull
  public ToolFloatingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; the view is added to it below on request, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_float_drag_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragToolBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView, despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and floatingView become one object; a root of another type throws
    // ClassCastException.
    ToolFloatingView floatingView = (ToolFloatingView) rootView;
    return new ViewFloatDragToolBinding((ToolFloatingView) rootView, floatingView);
  }
}
