/*
 * Inflates the view_float_drag_touch_mode_lock layout, whose root is a TouchModeLockView, and
 * wraps it in a binding. Both inflate overloads finish in bind, which rejects a null root and
 * casts it; since nothing below the root is looked up, rootView and touchModeLock always point to
 * one object.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.TouchModeLockView;

public final class ViewFloatDragTouchModeLockBinding implements ViewBinding {
  @NonNull
  public final TouchModeLockView rootView;

  @NonNull
  public final TouchModeLockView touchModeLock;

  public ViewFloatDragTouchModeLockBinding(@NonNull TouchModeLockView rootView,
      @NonNull TouchModeLockView touchModeLock) {
    this.rootView = rootView;
    this.touchModeLock = touchModeLock;
  }

  @Override
  @NonNull
  public TouchModeLockView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragTouchModeLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragTouchModeLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root itself for bind; attachment follows by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_float_drag_touch_mode_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragTouchModeLockBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is some other view type.
    TouchModeLockView touchModeLock = (TouchModeLockView) rootView;

    return new ViewFloatDragTouchModeLockBinding(touchModeLock, touchModeLock);
  }
}
