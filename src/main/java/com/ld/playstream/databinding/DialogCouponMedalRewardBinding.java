/*
 * Binds the dialog_coupon_medal_reward layout, exposing its FrameLayout root and sixteen child
 * views, including several text views and containers. The inflate overloads create the tree and
 * call bind. bind checks the children one id at a time in the order they are declared and returns
 * a binding only when all sixteen exist; otherwise it throws a NullPointerException naming the
 * first absent id. Each call builds a new binding whose final fields point into one view tree.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogCouponMedalRewardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView closeResult;

  @NonNull
  public final RLinearLayout countDownTimeCouponContainer;

  @NonNull
  public final ImageView couponResultDialogBg;

  @NonNull
  public final LinearLayout getCouponContainer;

  @NonNull
  public final ImageView getCouponTitle;

  @NonNull
  public final RTextView hourText;

  @NonNull
  public final RTextView hourTextSpan;

  @NonNull
  public final RTextView minText;

  @NonNull
  public final RTextView msecondText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout resultCouponContainer;

  @NonNull
  public final FrameLayout scrollerItemContainer;

  @NonNull
  public final RTextView secondText;

  @NonNull
  public final TextView start2Get;

  @NonNull
  public final TextView start2Use;

  /**
   * Takes the root and sixteen children in the order bind resolves them. Argument order matters
   * because neighbours share a type: hourText, hourTextSpan, minText and msecondText are all
   * RTextView, and a swap would still compile.
   */
  public DialogCouponMedalRewardBinding(@NonNull FrameLayout rootView, @NonNull TextView close,
      @NonNull TextView closeResult, @NonNull RLinearLayout countDownTimeCouponContainer,
      @NonNull ImageView couponResultDialogBg, @NonNull LinearLayout getCouponContainer,
      @NonNull ImageView getCouponTitle, @NonNull RTextView hourText, @NonNull RTextView hourTextSpan,
      @NonNull RTextView minText, @NonNull RTextView msecondText, @NonNull TextView priceText,
      @NonNull LinearLayout resultCouponContainer, @NonNull FrameLayout scrollerItemContainer,
      @NonNull RTextView secondText, @NonNull TextView start2Get, @NonNull TextView start2Use) {
    this.rootView = rootView;
    this.close = close;
    this.closeResult = closeResult;
    this.countDownTimeCouponContainer = countDownTimeCouponContainer;
    this.couponResultDialogBg = couponResultDialogBg;
    this.getCouponContainer = getCouponContainer;
    this.getCouponTitle = getCouponTitle;
    this.hourText = hourText;
    this.hourTextSpan = hourTextSpan;
    this.minText = minText;
    this.msecondText = msecondText;
    this.priceText = priceText;
    this.resultCouponContainer = resultCouponContainer;
    this.scrollerItemContainer = scrollerItemContainer;
    this.secondText = secondText;
    this.start2Get = start2Get;
    this.start2Use = start2Use;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponMedalRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponMedalRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, which bind needs; with true the
    // inflater would return the parent instead. The parent is still passed so the root's layout
    // params are built for it.
    View root = inflater.inflate(R.layout.dialog_coupon_medal_reward, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponMedalRewardBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.close;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeResult;
      TextView closeResult = ViewBindings.findChildViewById(rootView, id);
      if (closeResult == null) {
        break missingId;
      }

      id = R.id.count_down_time_coupon_container;
      // The local's declared type fixes the generic return type of findChildViewById, so a view of
      // another class with this id fails with ClassCastException here rather than returning null.
      RLinearLayout countDownTimeCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeCouponContainer == null) {
        break missingId;
      }

      id = R.id.coupon_result_dialog_bg;
      ImageView couponResultDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (couponResultDialogBg == null) {
        break missingId;
      }

      id = R.id.getCouponContainer;
      LinearLayout getCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (getCouponContainer == null) {
        break missingId;
      }

      id = R.id.getCouponTitle;
      ImageView getCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (getCouponTitle == null) {
        break missingId;
      }

      id = R.id.hourText;
      RTextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.hourTextSpan;
      RTextView hourTextSpan = ViewBindings.findChildViewById(rootView, id);
      if (hourTextSpan == null) {
        break missingId;
      }

      id = R.id.minText;
      RTextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.msecondText;
      RTextView msecondText = ViewBindings.findChildViewById(rootView, id);
      if (msecondText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.resultCouponContainer;
      LinearLayout resultCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultCouponContainer == null) {
        break missingId;
      }

      id = R.id.scrollerItemContainer;
      FrameLayout scrollerItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollerItemContainer == null) {
        break missingId;
      }

      id = R.id.secondText;
      RTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.start2Get;
      TextView start2Get = ViewBindings.findChildViewById(rootView, id);
      if (start2Get == null) {
        break missingId;
      }

      id = R.id.start2Use;
      TextView start2Use = ViewBindings.findChildViewById(rootView, id);
      if (start2Use == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast can still throw
      // ClassCastException if the root is not a FrameLayout.
      return new DialogCouponMedalRewardBinding((FrameLayout) rootView, close, closeResult,
          countDownTimeCouponContainer, couponResultDialogBg, getCouponContainer, getCouponTitle,
          hourText, hourTextSpan, minText, msecondText, priceText, resultCouponContainer,
          scrollerItemContainer, secondText, start2Get, start2Use);
    }
    // Example: if priceText's id is absent, the ten lookups before it succeeded, and the message
    // names priceText's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
