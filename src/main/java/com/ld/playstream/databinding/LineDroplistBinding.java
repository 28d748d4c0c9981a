/*
 * Binds the line_droplist layout, whose root is a FrameLayout with no child views referenced.
 * inflate builds the tree and bind only checks and casts the root, so the binding holds just that
 * one view.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;

public final class LineDroplistBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LineDroplistBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineDroplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineDroplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_droplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineDroplistBinding bind(@NonNull View rootView) {
    // An explicit check, because the @NonNull annotation itself enforces nothing at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root passed in is not a FrameLayout, for example
    // when bind is handed a view from some other layout.
    return new LineDroplistBinding((FrameLayout) rootView);
  }
}
