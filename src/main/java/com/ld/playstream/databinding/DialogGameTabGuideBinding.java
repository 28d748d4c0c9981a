/*
 * Gives typed access to the dialog_game_tab_guide layout, a FrameLayout root with a confirm button
 * and a close image. bind resolves both children and wraps them with the root, or throws a
 * NullPointerException naming the absent id. inflate reaches the same result from a
 * LayoutInflater.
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
import com.ruffian.library.widget.RTextView;

public final class DialogGameTabGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final ImageView closeIcon;

  public DialogGameTabGuideBinding(@NonNull FrameLayout rootView,
      @NonNull RTextView confirmButton, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameTabGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves parent null, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameTabGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_tab_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameTabGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // closeIcon here is bound from R.id.ic_close, not the iv_close id that other dialogs use for
    // their close image, so this layout must declare ic_close.
    missingId: {
      id = R.id.confirm_btn;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Reached after both lookups succeed. A root that is not a FrameLayout fails this cast.
      return new DialogGameTabGuideBinding((FrameLayout) rootView, confirmButton, closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
