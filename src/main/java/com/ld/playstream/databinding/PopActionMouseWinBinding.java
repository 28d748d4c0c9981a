/*
 * Wraps the inflated pop_action_mouse_win layout and exposes its FrameLayout root, three
 * ImageViews and a second FrameLayout as final fields. Callers either inflate the layout through
 * one of the two inflate overloads, which both end in bind, or call bind directly on a view they
 * already hold. bind resolves each child by ID in a fixed order. It then either builds the binding
 * or throws, naming the first ID it could not find.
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

public final class PopActionMouseWinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView mouseArrowView;

  @NonNull
  public final ImageView mouseButtonView;

  @NonNull
  public final FrameLayout mouseCloseView;

  @NonNull
  public final ImageView mouseScrollView;

  /**
   * Set from the same cast of the root view as rootView, so both fields refer to one FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  public PopActionMouseWinBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mouseArrowView, @NonNull ImageView mouseButtonView,
      @NonNull FrameLayout mouseCloseView, @NonNull ImageView mouseScrollView,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.mouseArrowView = mouseArrowView;
    this.mouseButtonView = mouseButtonView;
    this.mouseCloseView = mouseCloseView;
    this.mouseScrollView = mouseScrollView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopActionMouseWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopActionMouseWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout parameters without
    // adding the view. Attaching is done separately below, so bind always receives the inflated
    // layout's own root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_action_mouse_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopActionMouseWinBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.mouse_arrow_view;
      ImageView mouseArrowView = ViewBindings.findChildViewById(rootView, id);
      if (mouseArrowView == null) {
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

      id = R.id.mouse_scroll_view;
      ImageView mouseScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mouseScrollView == null) {
        break missingId;
      }

      // Unlike the lookups above, this cast does not touch id, so a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view exception.
      FrameLayout root = (FrameLayout) rootView;

      return new PopActionMouseWinBinding((FrameLayout) rootView, mouseArrowView, mouseButtonView,
          mouseCloseView, mouseScrollView, root);
    }
    // Example: if mouse_close_view is absent, id still holds R.id.mouse_close_view when the block
    // is left, so that resource name is reported and the arrow and button views already found are
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
