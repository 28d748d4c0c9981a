/*
 * Binds the pop_action_bar_mouse layout: a FrameLayout root and six required children, namely two
 * ImageViews, three FrameLayouts and a MouseScrollView. The binding also holds a rootLayout field
 * that refers to the root itself. Both inflate overloads end in bind. bind resolves the six IDs in
 * the order arrow, button layout, button view, close, scroll layout, scroll view, and throws on
 * the first miss before any binding is built.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.core.control.keyboard.MouseScrollView;

public final class PopActionBarMouseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView mouseArrowView;

  @NonNull
  public final FrameLayout mouseButtonLayout;

  @NonNull
  public final ImageView mouseButtonView;

  /**
   * Despite the name, this field is typed FrameLayout, so the element with ID mouse_close_view
   * must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout mouseCloseView;

  @NonNull
  public final FrameLayout mouseScrollLayout;

  /**
   * The element with ID mouse_scroll_view must be a MouseScrollView or a subclass. Any other class
   * fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final MouseScrollView mouseScrollView;

  /**
   * bind fills this field from the root cast to FrameLayout, so it refers to the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  public PopActionBarMouseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mouseArrowView, @NonNull FrameLayout mouseButtonLayout,
      @NonNull ImageView mouseButtonView, @NonNull FrameLayout mouseCloseView,
      @NonNull FrameLayout mouseScrollLayout, @NonNull MouseScrollView mouseScrollView,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.mouseArrowView = mouseArrowView;
    this.mouseButtonLayout = mouseButtonLayout;
    this.mouseButtonView = mouseButtonView;
    this.mouseCloseView = mouseCloseView;
    this.mouseScrollLayout = mouseScrollLayout;
    this.mouseScrollView = mouseScrollView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopActionBarMouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopActionBarMouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params during inflation. The root is added to parent only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_action_bar_mouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopActionBarMouseBinding bind(@NonNull View rootView) {
    int id;
    // Views found before a miss are discarded. For example, if mouse_close_view is absent, the
    // arrow, button layout and button view already found are dropped, and the message names
    // mouse_close_view.
    missingId: {
      id = R.id.mouse_arrow_view;
      ImageView mouseArrowView = ViewBindings.findChildViewById(rootView, id);
      if (mouseArrowView == null) {
        break missingId;
      }

      id = R.id.mouse_button_layout;
      FrameLayout mouseButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mouseButtonLayout == null) {
        break missingId;
      }

      id = R.id.mouse_button_view;
      ImageView mouseButtonView = ViewBindings.findChildViewById(rootView, id);
      if (mouseButtonView == null) {
        break missingId;
      }

      id = R.id.mouse_close_view;
      FrameLayout mouseCloseView = ViewBindings.findChildViewById(rootView, id);
      if (mouseCloseView == null) {
        break missingId;
      }

      id = R.id.mouse_scroll_layout;
      FrameLayout mouseScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (mouseScrollLayout == null) {
        break missingId;
      }

      id = R.id.mouse_scroll_view;
      MouseScrollView mouseScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mouseScrollView == null) {
        break missingId;
      }

      // The root has no ID lookup of its own, since findChildViewById never returns the root, so
      // it is cast directly.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // The three FrameLayout children and the two ImageView children can each be swapped in this
      // call without a compile error. Keep the argument order in step with the constructor.
      return new PopActionBarMouseBinding((FrameLayout) rootView, mouseArrowView, mouseButtonLayout,
          mouseButtonView, mouseCloseView, mouseScrollLayout, mouseScrollView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
