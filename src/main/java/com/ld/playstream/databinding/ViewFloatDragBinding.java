/*
 * Wraps the view_float_drag layout, whose root is itself a QuickFloatingView, so there are no
 * children to look up. Both inflate methods funnel into bind, which checks for null and casts the
 * root.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.QuickFloatingView;

public final class ViewFloatDragBinding implements ViewBinding {
  @NonNull
  public final QuickFloatingView rootView;

  @NonNull
  public final QuickFloatingView floatingView;

  public ViewFloatDragBinding(@NonNull QuickFloatingView rootView,
      @NonNull QuickFloatingView floatingView) {
    this.rootView = rootView;
    this.floatingView = floatingView;
  }

  @Override
  @NonNull
  public QuickFloatingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_float_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull parameter at run time, failing with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and floatingView end up as the same object; the cast throws ClassCastException if
    // the root is another type.
    QuickFloatingView floatingView = (QuickFloatingView) rootView;
    return new ViewFloatDragBinding((QuickFloatingView) rootView, floatingView);
  }
}
