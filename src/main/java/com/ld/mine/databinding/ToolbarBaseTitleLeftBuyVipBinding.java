/*
 * Binds the toolbar_base_title_left_buy_vip layout: a FrameLayout root holding two image buttons,
 * two text views and an SVGAImageView. Both inflate methods pass through bind, which looks up each
 * child by id, throws a NullPointerException naming the first one it cannot find, and otherwise
 * builds the binding. Unlike the other fields, rootFrame is never looked up; bind takes it from
 * the root view itself, so rootView and rootFrame always refer to the same object.
 */
package com.ld.mine.databinding;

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

import com.ld.mine.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ToolbarBaseTitleLeftBuyVipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than searching for it, so
   * it can never be reported as missing.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final SVGAImageView titleBenefits;

  @NonNull
  public final TextView titleText;

  public ToolbarBaseTitleLeftBuyVipBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull FrameLayout rootFrame,
      @NonNull ImageButton rightButton, @NonNull TextView rightText,
      @NonNull SVGAImageView titleBenefits, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.rootFrame = rootFrame;
    this.rightButton = rightButton;
    this.rightText = rightText;
    this.titleBenefits = titleBenefits;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBaseTitleLeftBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBaseTitleLeftBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand when asked; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.toolbar_base_title_left_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBaseTitleLeftBuyVipBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order back_button, right_button, right_text, titleBenefits, title_text,
    // and the first null leaves the block with id still naming it.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root is not searched for by id, because the lookup looks beneath the root; it is cast
      // directly, and id is left unchanged because this step cannot fail on a missing view.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.right_button;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.titleBenefits;
      SVGAImageView titleBenefits = ViewBindings.findChildViewById(rootView, id);
      if (titleBenefits == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ToolbarBaseTitleLeftBuyVipBinding((FrameLayout) rootView, backButton, rootFrame,
          rightButton, rightText, titleBenefits, titleText);
    }
    // Only reached through a break; the resource name of the failed id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
