/*
 * Holds only the FrameLayout root of the dialog_mouse_switch_guide layout. inflate creates the
 * tree, optionally attaches it, and passes it to bind, which checks for null and casts.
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

public final class DialogMouseSwitchGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DialogMouseSwitchGuideBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMouseSwitchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMouseSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView below, not by the inflater, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_mouse_switch_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMouseSwitchGuideBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at run time, so this check turns one into a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a FrameLayout.
    return new DialogMouseSwitchGuideBinding((FrameLayout) rootView);
  }
}
