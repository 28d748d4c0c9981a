/*
 * Binds the four required views of a VIP confirmation dialog (close button, confirm button,
 * subtitle and title) under a FrameLayout root. Both inflate overloads route the new tree through
 * bind. bind resolves the ids in the order close, confirm, subTitle, title, and throws on the
 * first one that is absent.
 */
package com.ld.playstream.databinding;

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

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class DialogGotAdVipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  public DialogGotAdVipBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeButton,
      @NonNull RTextView confirmButton, @NonNull TextView subTitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGotAdVipBinding inflate(@NonNull LayoutInflater inflater) {
    // This form is inflate(inflater, null, false): the root has no parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGotAdVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same bind call follows whether or not the root was added, so the fields point at the
    // views of this one inflated tree either way.
    View root = inflater.inflate(R.layout.dialog_got_ad_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGotAdVipBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    // If both confirm and title are absent, only close-order matters: the message names confirm,
    // the earlier one in the sequence.
    missingId: {
      id = R.id.close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The fields keep the references found during this call; a later call to bind on another
      // tree yields a separate binding and leaves this one unchanged.
      return new DialogGotAdVipBinding((FrameLayout) rootView, closeButton, confirmButton,
          subTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name, for example one ending in
    // "id/subTitle" when that text view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
