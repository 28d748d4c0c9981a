/*
 * Binds the view_float_drag_quick_shortcut layout, whose root is a QuickShortcutPortView with no
 * children looked up. Each inflate overload calls bind, which null-checks the root and casts it
 * into both fields, so rootView and floatingView are the same object.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.QuickShortcutPortView;

public final class ViewFloatDragQuickShortcutBinding implements ViewBinding {
  @NonNull
  public final QuickShortcutPortView rootView;

  @NonNull
  public final QuickShortcutPortView floatingView;

  public ViewFloatDragQuickShortcutBinding(@NonNull QuickShortcutPortView rootView,
      @NonNull QuickShortcutPortView floatingView) {
    this.rootView = rootView;
    this.floatingView = floatingView;
  }

  @Override
  @NonNull
  public QuickShortcutPortView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragQuickShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragQuickShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; adding happens next, and only when
    // attachToParent is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_float_drag_quick_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragQuickShortcutBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    QuickShortcutPortView floatingView = (QuickShortcutPortView) rootView;
    return new ViewFloatDragQuickShortcutBinding((QuickShortcutPortView) rootView, floatingView);
  }
}
