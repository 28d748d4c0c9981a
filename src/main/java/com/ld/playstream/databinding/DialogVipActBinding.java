/*
 * Wraps the dialog_vip_act layout in a typed holder for its FrameLayout root and nineteen
 * children. Most children are RTextViews, plus a close view, a container frame, a LinearLayout, an
 * image and a TextView. The inflate overloads build the tree and pass its root to bind. bind looks
 * up every child by id in one fixed sequence and builds the binding only when all nineteen are
 * found. Otherwise it throws an exception naming the first absent id.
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
import com.ruffian.library.widget.RTextView;

public final class DialogVipActBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the close id binds without a cast failure.
   */
  @NonNull
  public final View close;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout countDownTimeContainer;

  @NonNull
  public final RTextView day1;

  @NonNull
  public final RTextView day2;

  @NonNull
  public final RTextView dayDivider;

  @NonNull
  public final RTextView end1;

  @NonNull
  public final RTextView end2;

  @NonNull
  public final RTextView hour1;

  @NonNull
  public final RTextView hour2;

  @NonNull
  public final RTextView hourDivider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RTextView min1;

  @NonNull
  public final RTextView min2;

  @NonNull
  public final RTextView minDivider;

  @NonNull
  public final TextView newActCountDownText;

  @NonNull
  public final RTextView sec1;

  @NonNull
  public final RTextView sec2;

  @NonNull
  public final RTextView secDivider;

  /**
   * The constructor takes the root and the nineteen children in the same order bind finds them. It
   * does no lookups of its own, so a caller who uses it directly supplies every view.
   */
  public DialogVipActBinding(@NonNull FrameLayout rootView, @NonNull View close,
      @NonNull FrameLayout container, @NonNull LinearLayout countDownTimeContainer,
      @NonNull RTextView day1, @NonNull RTextView day2, @NonNull RTextView dayDivider,
      @NonNull RTextView end1, @NonNull RTextView end2, @NonNull RTextView hour1,
      @NonNull RTextView hour2, @NonNull RTextView hourDivider, @NonNull ImageView image,
      @NonNull RTextView min1, @NonNull RTextView min2, @NonNull RTextView minDivider,
      @NonNull TextView newActCountDownText, @NonNull RTextView sec1, @NonNull RTextView sec2,
      @NonNull RTextView secDivider) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.countDownTimeContainer = countDownTimeContainer;
    this.day1 = day1;
    this.day2 = day2;
    this.dayDivider = dayDivider;
    this.end1 = end1;
    this.end2 = end2;
    this.hour1 = hour1;
    this.hour2 = hour2;
    this.hourDivider = hourDivider;
    this.image = image;
    this.min1 = min1;
    this.min2 = min2;
    this.minDivider = minDivider;
    this.newActCountDownText = newActCountDownText;
    this.sec1 = sec1;
    this.sec2 = sec2;
    this.secDivider = secDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipActBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes stay unapplied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Adding the view by hand keeps root as the layout's
    // own root for bind, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipActBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, so only the earliest gap in the sequence
    // is reported. If day2 and sec1 are both absent, the message names day2 because it is checked
    // first.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      // The assignment casts to FrameLayout, so a view of another type with the container id
      // throws ClassCastException here instead of breaking to the missing-view message.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.count_down_time_container;
      LinearLayout countDownTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeContainer == null) {
        break missingId;
      }

      id = R.id.day1;
      // Each RTextView lookup from here on casts on assignment in the same way, so a view of a
      // different type with that id throws ClassCastException, not the missing-view exception.
      RTextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      RTextView day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.dayDivider;
      RTextView dayDivider = ViewBindings.findChildViewById(rootView, id);
      if (dayDivider == null) {
        break missingId;
      }

      id = R.id.end1;
      RTextView end1 = ViewBindings.findChildViewById(rootView, id);
      if (end1 == null) {
        break missingId;
      }

      id = R.id.end2;
      RTextView end2 = ViewBindings.findChildViewById(rootView, id);
      if (end2 == null) {
        break missingId;
      }

      id = R.id.hour1;
      RTextView hour1 = ViewBindings.findChildViewById(rootView, id);
      if (hour1 == null) {
        break missingId;
      }

      id = R.id.hour2;
      RTextView hour2 = ViewBindings.findChildViewById(rootView, id);
      if (hour2 == null) {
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

      id = R.id.min2;
      RTextView min2 = ViewBindings.findChildViewById(rootView, id);
      if (min2 == null) {
        break missingId;
      }

      id = R.id.minDivider;
      RTextView minDivider = ViewBindings.findChildViewById(rootView, id);
      if (minDivider == null) {
        break missingId;
      }

      // The layout id new_act_count_down_text maps to the camel-case field newActCountDownText.
      // This is the only TextView among the children.
      id = R.id.new_act_count_down_text;
      TextView newActCountDownText = ViewBindings.findChildViewById(rootView, id);
      if (newActCountDownText == null) {
        break missingId;
      }

      id = R.id.sec1;
      RTextView sec1 = ViewBindings.findChildViewById(rootView, id);
      if (sec1 == null) {
        break missingId;
      }

      id = R.id.sec2;
      RTextView sec2 = ViewBindings.findChildViewById(rootView, id);
      if (sec2 == null) {
        break missingId;
      }

      id = R.id.secDivider;
      RTextView secDivider = ViewBindings.findChildViewById(rootView, id);
      if (secDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new DialogVipActBinding((FrameLayout) rootView, close, container,
          countDownTimeContainer, day1, day2, dayDivider, end1, end2, hour1, hour2, hourDivider,
          image, min1, min2, minDivider, newActCountDownText, sec1, sec2, secDivider);
    }
    // getResourceName gives the "package:id/name" form of the failing id, for example ending in
    // ":id/secDivider" when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
