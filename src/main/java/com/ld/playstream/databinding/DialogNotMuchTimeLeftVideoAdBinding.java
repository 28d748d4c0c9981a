/*
 * Gives typed access to the dialog_not_much_time_left_video_ad layout: an ad flag, buy-VIP and
 * get-time text controls, a close button, and title and subtitle texts under a FrameLayout root.
 * Its fields, their types and the lookup order match DialogNotMuchTimeLeftBinding; only the
 * inflated layout differs. bind returns a binding only when all six views are found and otherwise
 * throws naming the first absent id.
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

public final class DialogNotMuchTimeLeftVideoAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from R.id.adFlag, the first id bind checks, so a layout lacking it is reported as
   * missing adFlag even if other views are absent too.
   */
  @NonNull
  public final RTextView adFlag;

  @NonNull
  public final RTextView buyVip;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final RTextView getTime;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public DialogNotMuchTimeLeftVideoAdBinding(@NonNull FrameLayout rootView,
      @NonNull RTextView adFlag, @NonNull RTextView buyVip, @NonNull ImageButton close,
      @NonNull RTextView getTime, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.adFlag = adFlag;
    this.buyVip = buyVip;
    this.close = close;
    this.getTime = getTime;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotMuchTimeLeftVideoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotMuchTimeLeftVideoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, and a null parent
    // then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_not_much_time_left_video_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotMuchTimeLeftVideoAdBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the code after this block always reports the view
    // whose lookup returned null. If getTime is absent, adFlag, buyVip and close were already
    // found, and subTitle and title are never searched.
    missingId: {
      id = R.id.adFlag;
      RTextView adFlag = ViewBindings.findChildViewById(rootView, id);
      if (adFlag == null) {
        break missingId;
      }

      id = R.id.buyVip;
      RTextView buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.getTime;
      RTextView getTime = ViewBindings.findChildViewById(rootView, id);
      if (getTime == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new DialogNotMuchTimeLeftVideoAdBinding((FrameLayout) rootView, adFlag, buyVip, close,
          getTime, subTitle, title);
    }
    // getResourceName resolves the stored numeric id to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
