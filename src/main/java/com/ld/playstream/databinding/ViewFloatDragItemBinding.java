/*
 * Binds the view_float_drag_item layout, a lone ImageView that serves as both root and floating
 * view. Inflation and binding follow one path: inflate calls bind, which null-checks and casts.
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

public final class ViewFloatDragItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView floatingView;

  public ViewFloatDragItemBinding(@NonNull ImageView rootView, @NonNull ImageView floatingView) {
    this.rootView = rootView;
    this.floatingView = floatingView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so layout params come from parent; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.view_float_drag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields get the same instance; ClassCastException if the layout root is not an
    // ImageView.
    ImageView floatingView = (ImageView) rootView;
    return new ViewFloatDragItemBinding((ImageView) rootView, floatingView);
  }
}
