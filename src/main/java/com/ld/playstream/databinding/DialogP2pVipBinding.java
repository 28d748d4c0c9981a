/*
 * Binds the dialog_p2p_vip layout, a ConstraintLayout root with a close control, a title image, a
 * description text, a pay button and a title text. inflate builds the tree and passes its root to
 * bind, which resolves the five children in order. bind returns a binding only when all are found
 * and otherwise throws with the first missing view's resource name.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class DialogP2pVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field names do not follow the layout ids: closeButton comes from iv_close, titleImage from
   * iv_title, desText from tv_des, payButton from tv_pay and titleText from tv_title, so search by
   * id when matching a field to the layout.
   */
  @NonNull
  public final FrameLayout closeButton;

  /**
   * Bound from iv_title; the id tv_title belongs to titleText instead.
   */
  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView desText;

  @NonNull
  public final RTextView payButton;

  @NonNull
  public final TextView titleText;

  public DialogP2pVipBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout closeButton,
      @NonNull ImageView titleImage, @NonNull TextView desText, @NonNull RTextView payButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleImage = titleImage;
    this.desText = desText;
    this.payButton = payButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogP2pVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogP2pVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_p2p_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogP2pVipBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding the absent id. That id is a layout name such as
    // iv_close, not the field name, so a missing close control is reported as iv_close.
    missingId: {
      id = R.id.iv_close;
      FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      RTextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogP2pVipBinding((ConstraintLayout) rootView, closeButton, titleImage, desText,
          payButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
