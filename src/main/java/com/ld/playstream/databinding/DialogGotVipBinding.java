/*
 * Binds the VIP-granted dialog layout, whose root is a FrameLayout, to five views: a close button,
 * two RTextView buttons for confirm and free VIP, a subtitle and a title. inflate builds the view
 * tree and hands it to bind. bind checks the ids close, confirm, freeGetVip, subTitle, title in
 * that order. It either returns a binding with every field set, or throws naming the first id that
 * had no matching view.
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

public final class DialogGotVipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RTextView confirmButton;

  /**
   * Found under layout id freeGetVip; like confirmButton it is an RTextView, so both buttons share
   * that type and only the id tells them apart.
   */
  @NonNull
  public final RTextView freeGetVipButton;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  public DialogGotVipBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeButton,
      @NonNull RTextView confirmButton, @NonNull RTextView freeGetVipButton,
      @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.freeGetVipButton = freeGetVipButton;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGotVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and attaching disabled.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGotVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_got_vip, parent, false);
    // With true and a null parent, addView throws NullPointerException before bind runs, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGotVipBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    // Each lookup writes id first, so when the block is left by break, id names exactly the view
    // that was not found.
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

      // The extra freeGetVip check sits between confirm and subTitle, so a layout lacking it fails
      // here even when the later views exist.
      id = R.id.freeGetVip;
      RTextView freeGetVipButton = ViewBindings.findChildViewById(rootView, id);
      if (freeGetVipButton == null) {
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

      // The cast assumes the layout root is a FrameLayout; a different root type throws
      // ClassCastException after all child checks have passed.
      return new DialogGotVipBinding((FrameLayout) rootView, closeButton, confirmButton,
          freeGetVipButton, subTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
