/*
 * Binds the custom toolbar layout, giving typed access to a back button, a right-side RTextView, a
 * centered title and a right ImageButton inside a FrameLayout root. bind takes the root as
 * rootContainer before any lookup. It then finds iv_back, right_text, tv_center and tv_right in
 * that order, returning the holder or throwing for the first id missing.
 */
package com.ld.projectcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.projectcore.R;
import com.ruffian.library.widget.RTextView;

public final class LayoutCustomToolbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * rootContainer is the same object as rootView, exposed under a second name; it is not a
   * separate child view.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RTextView rightText;

  @NonNull
  public final TextView centerTitle;

  /**
   * Bound from the id tv_right and typed as ImageButton; a layout with a different view type under
   * that id fails the cast at lookup.
   */
  @NonNull
  public final ImageButton rightButton;

  public LayoutCustomToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootContainer, @NonNull ImageButton backButton,
      @NonNull RTextView rightText, @NonNull TextView centerTitle,
      @NonNull ImageButton rightButton) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.backButton = backButton;
    this.rightText = rightText;
    this.centerTitle = centerTitle;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the labelled lookups, so a non-FrameLayout root throws
      // ClassCastException rather than the missing-id exception.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.iv_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.right_text;
      RTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      return new LayoutCustomToolbarBinding((FrameLayout) rootView, rootContainer, backButton,
          rightText, centerTitle, rightButton);
    }
    // Example: if iv_back and right_text exist but tv_center does not, the sequence stops there
    // and tv_right is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
