/*
 * Wraps the dialog_mouse_move_style_guide layout, whose root is a LinearLayout and which exposes
 * no child views. inflate builds the tree and optionally attaches it; bind only checks the root
 * for null and casts it.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;

public final class DialogMouseMoveStyleGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogMouseMoveStyleGuideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMouseMoveStyleGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMouseMoveStyleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mouse_move_style_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMouseMoveStyleGuideBinding bind(@NonNull View rootView) {
    // Only null is rejected here; no child is looked up, so no missing-view error can occur.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new DialogMouseMoveStyleGuideBinding((LinearLayout) rootView);
  }
}
