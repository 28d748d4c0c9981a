/*
 * Gives typed access to the dialog_game_start_failed layout: a FrameLayout root with a confirm
 * button and a close image. bind looks for both children beneath the root, in that order, and
 * throws a NullPointerException naming the first id it cannot find. The inflate overloads inflate
 * the layout and then call bind.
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

public final class DialogGameStartFailedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Performs no lookup or check, so callers other than bind are responsible for passing non-null
   * views.
   */
  public DialogGameStartFailedBinding(@NonNull FrameLayout rootView,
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
  public static DialogGameStartFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameStartFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with attachToParent true, inflate attaches nothing. addView below does the attaching,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_start_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameStartFailedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.confirm_btn;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      return new DialogGameStartFailedBinding((FrameLayout) rootView, confirmButton, closeIcon);
    }
    // With confirm_btn missing, id still equals R.id.confirm_btn here, and the message ends in
    // id/confirm_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
