/*
 * Binds the virtual_mouse_view layout, a FrameLayout root holding one DragFloatMouseView at ID
 * mouse_view. inflate creates the view tree, optionally adds it to a parent and calls bind. bind
 * finds the mouse view and throws a NullPointerException naming the ID when it is absent; the root
 * is cast afterwards.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.core.control.keyboard.DragFloatMouseView;

public final class VirtualMouseViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Typed as DragFloatMouseView, so the cast in bind throws ClassCastException if the layout
   * places another view class at mouse_view.
   */
  @NonNull
  public final DragFloatMouseView mouseView;

  public VirtualMouseViewBinding(@NonNull FrameLayout rootLayout,
      @NonNull DragFloatMouseView mouseView) {
    this.rootLayout = rootLayout;
    this.mouseView = mouseView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VirtualMouseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualMouseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true needs a non-null parent, since addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.virtual_mouse_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualMouseViewBinding bind(@NonNull View rootView) {
    // Only descendants of rootView are searched, so the root cannot stand in for mouse_view.
    DragFloatMouseView mouseView =
        (DragFloatMouseView) ViewBindings.findChildViewById(rootView, R.id.mouse_view);
    if (mouseView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.mouse_view)));
    }

    // A root that is not a FrameLayout throws ClassCastException here, after the child lookup has
    // succeeded.
    return new VirtualMouseViewBinding((FrameLayout) rootView, mouseView);
  }
}
