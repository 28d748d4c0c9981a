/*
 * Binds the PC-guide reward dialog, whose root is a FrameLayout, to a close button, a confirm
 * button and three text views: subtitle, title and VIP text. Both inflate overloads end in bind,
 * which resolves ids in the order close, confirm, subTitle, title, vipText. bind stops at the
 * first missing view and throws with its resource name, so a returned binding always has every
 * field non-null.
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

public final class DialogGotVipPcGuideRewardBinding implements ViewBinding {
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

  /**
   * Found under layout id vipText; it is checked last, so the layout must contain it even if all
   * other views are present.
   */
  @NonNull
  public final TextView vipText;

  public DialogGotVipPcGuideRewardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeButton, @NonNull RTextView confirmButton,
      @NonNull TextView subTitleText, @NonNull TextView titleText, @NonNull TextView vipText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.vipText = vipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGotVipPcGuideRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root keeps no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGotVipPcGuideRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed per class; binding a different layout's root through bind
    // instead of inflate fails at the first id it lacks.
    View root = inflater.inflate(R.layout.dialog_got_vip_pc_guide_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGotVipPcGuideRewardBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    // Five lookups share one exit; any null result jumps past the constructor call to the error
    // path below.
    missingId: {
      id = R.id.close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      // The view under confirm must be an RTextView; a plain TextView there would throw
      // ClassCastException at this assignment, not a missing-view error.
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

      id = R.id.vipText;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      // Argument order matches the constructor: close, confirm, subtitle, title, then vipText.
      return new DialogGotVipPcGuideRewardBinding((FrameLayout) rootView, closeButton,
          confirmButton, subTitleText, titleText, vipText);
    }
    // For example, a missing vipText yields a message ending in "id/vipText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
