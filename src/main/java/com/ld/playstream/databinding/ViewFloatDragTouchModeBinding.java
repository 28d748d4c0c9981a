/*
 * Inflates the view_float_drag_touch_mode layout, whose root is a TouchModePortView, and wraps it
 * in a binding. Both inflate overloads end in bind, which null-checks and casts the root; no
 * children are looked up, so rootView and touchModePort always hold the same instance.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.TouchModePortView;

public final class ViewFloatDragTouchModeBinding implements ViewBinding {
  @NonNull
  public final TouchModePortView rootView;

  @NonNull
  public final TouchModePortView touchModePort;

  public ViewFloatDragTouchModeBinding(@NonNull TouchModePortView rootView,
      @NonNull TouchModePortView touchModePort) {
    this.rootView = rootView;
    this.touchModePort = touchModePort;
  }

  @Override
  @NonNull
  public TouchModePortView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragTouchModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragTouchModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes this return the layout root instead of the parent,
    // which bind needs; attaching is done by hand, so a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_float_drag_touch_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragTouchModeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TouchModePortView touchModePort = (TouchModePortView) rootView;

    return new ViewFloatDragTouchModeBinding(touchModePort, touchModePort);
  }
}
