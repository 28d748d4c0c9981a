/*
 * Gives typed access to the dialog_game_key_failed layout: a FrameLayout root with two RTextView
 * buttons, an RCheckBox and a close image. Instances come from bind, either directly on an
 * existing root or through an inflate overload. bind refuses to build one unless all four children
 * are present, and reports the first absent id in a NullPointerException.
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
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;

public final class DialogGameKeyFailedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView qGroupButton;

  @NonNull
  public final RCheckBox checkBox;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RTextView repairButton;

  /**
   * Assigns each view to its field as passed. The field names follow bind's mapping, for example
   * qGroupButton from QGroup_btn and checkBox from ckb.
   */
  public DialogGameKeyFailedBinding(@NonNull FrameLayout rootView,
      @NonNull RTextView qGroupButton, @NonNull RCheckBox checkBox, @NonNull ImageView closeIcon,
      @NonNull RTextView repairButton) {
    this.rootView = rootView;
    this.qGroupButton = qGroupButton;
    this.checkBox = checkBox;
    this.closeIcon = closeIcon;
    this.repairButton = repairButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameKeyFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameKeyFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false, so attaching is done by the explicit addView below. That call
    // runs only when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_key_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameKeyFailedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run QGroup_btn, ckb, close_iv, repair_btn. If ckb and repair_btn are both missing,
    // the message names ckb.
    missingId: {
      id = R.id.QGroup_btn;
      RTextView qGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (qGroupButton == null) {
        break missingId;
      }

      id = R.id.ckb;
      RCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.repair_btn;
      RTextView repairButton = ViewBindings.findChildViewById(rootView, id);
      if (repairButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once every child is found.
      return new DialogGameKeyFailedBinding((FrameLayout) rootView, qGroupButton, checkBox,
          closeIcon, repairButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
