/*
 * Binds the views of the dialog_vip_act_coupon layout to final typed fields. The inflate overloads
 * create the view tree and forward its root to bind. bind resolves fourteen child ids in a fixed
 * order, casts the root to LinearLayout and builds the instance. A failed lookup stops bind with a
 * NullPointerException naming that id, so no instance from bind holds a null view.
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

public final class DialogVipActCouponBinding implements ViewBinding {
  /**
   * getRoot returns this field; its LinearLayout type relies on the cast in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as plain View, so code that needs a specific widget type must cast it.
   */
  @NonNull
  public final View apply;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RLinearLayout countDownTimeContainer;

  @NonNull
  public final RTextView end1;

  @NonNull
  public final RTextView hour1;

  @NonNull
  public final RTextView hourDivider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RTextView min1;

  @NonNull
  public final RTextView minDivider;

  @NonNull
  public final RTextView sec1;

  @NonNull
  public final RTextView secDivider;

  @NonNull
  public final TextView useTipsTitle;

  @NonNull
  public final TextView value;

  /**
   * Assigns the arguments as given, with no null check; bind is what ensures each one was found.
   */
  public DialogVipActCouponBinding(@NonNull LinearLayout rootView, @NonNull View apply,
      @NonNull ImageView close, @NonNull FrameLayout container,
      @NonNull RLinearLayout countDownTimeContainer, @NonNull RTextView end1,
      @NonNull RTextView hour1, @NonNull RTextView hourDivider, @NonNull ImageView image,
      @NonNull RTextView min1, @NonNull RTextView minDivider, @NonNull RTextView sec1,
      @NonNull RTextView secDivider, @NonNull TextView useTipsTitle, @NonNull TextView value) {
    this.rootView = rootView;
    this.apply = apply;
    this.close = close;
    this.container = container;
    this.countDownTimeContainer = countDownTimeContainer;
    this.end1 = end1;
    this.hour1 = hour1;
    this.hourDivider = hourDivider;
    this.image = image;
    this.min1 = min1;
    this.minDivider = minDivider;
    this.sec1 = sec1;
    this.secDivider = secDivider;
    this.useTipsTitle = useTipsTitle;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout parameters are not generated from one and the view is
   * left detached.
   */
  @NonNull
  public static DialogVipActCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipActCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning parent, so bind gets the layout root; parent,
    // when present, still provides the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_vip_act_coupon, parent, false);
    // parent must not be null if attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the LinearLayout root of this layout; a different root type gets through all lookups
   * and then throws ClassCastException at the cast.
   */
  @NonNull
  public static DialogVipActCouponBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each id is assigned before it is looked up, so at a break the variable names exactly the
      // view that was missing.
      id = R.id.apply;
      View apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.count_down_time_container;
      RLinearLayout countDownTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeContainer == null) {
        break missingId;
      }

      id = R.id.end1;
      RTextView end1 = ViewBindings.findChildViewById(rootView, id);
      if (end1 == null) {
        break missingId;
      }

      id = R.id.hour1;
      RTextView hour1 = ViewBindings.findChildViewById(rootView, id);
      if (hour1 == null) {
        break missingId;
      }

      id = R.id.hourDivider;
      RTextView hourDivider = ViewBindings.findChildViewById(rootView, id);
      if (hourDivider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.min1;
      RTextView min1 = ViewBindings.findChildViewById(rootView, id);
      if (min1 == null) {
        break missingId;
      }

      id = R.id.minDivider;
      RTextView minDivider = ViewBindings.findChildViewById(rootView, id);
      if (minDivider == null) {
        break missingId;
      }

      id = R.id.sec1;
      RTextView sec1 = ViewBindings.findChildViewById(rootView, id);
      if (sec1 == null) {
        break missingId;
      }

      id = R.id.secDivider;
      RTextView secDivider = ViewBindings.findChildViewById(rootView, id);
      if (secDivider == null) {
        break missingId;
      }

      id = R.id.useTipsTitle;
      TextView useTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (useTipsTitle == null) {
        break missingId;
      }

      // value is checked last, so it is reported only when every earlier view was found.
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new DialogVipActCouponBinding((LinearLayout) rootView, apply, close, container,
          countDownTimeContainer, end1, hour1, hourDivider, image, min1, minDivider, sec1,
          secDivider, useTipsTitle, value);
    }
    // Only a break reaches here; the message carries the full resource name, so a missing image
    // view is reported by its id/image entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
