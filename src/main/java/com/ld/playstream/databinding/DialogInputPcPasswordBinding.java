/*
 * Holds typed references to the views of the dialog_input_pc_password layout, whose root is an
 * RFrameLayout. The inflate overloads build the tree from that layout and hand the root to bind.
 * bind looks up ten children in a fixed order and stops at the first one that is absent, throwing
 * with that view's resource name. No child here is wrapped in a nested binding: the separator is
 * kept as a plain View. All fields are final and assigned only in the constructor.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogInputPcPasswordBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  /**
   * Bound from id et_input; the FrameLayout below is found separately under id fl_input.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final FrameLayout inputLayout;

  /**
   * Bound from id iv_close.
   */
  @NonNull
  public final ImageView close;

  /**
   * Bound from id iv_top_bg; the field name does not follow the id.
   */
  @NonNull
  public final ImageView topBackground;

  /**
   * A plain View from id line, typed only as View, so no view-specific methods are available
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RTextView cancel;

  @NonNull
  public final RTextView confirm;

  /**
   * Bound from id tv_des, which differs from the tv_desc id used by the other input dialogs.
   */
  @NonNull
  public final TextView description;

  /**
   * titleNormal and titleRetry come from tv_title_normal and tv_title_retry. Both are required, so
   * bind fails if the layout lacks either one.
   */
  @NonNull
  public final TextView titleNormal;

  @NonNull
  public final TextView titleRetry;

  public DialogInputPcPasswordBinding(@NonNull RFrameLayout rootView, @NonNull EditText input,
      @NonNull FrameLayout inputLayout, @NonNull ImageView close, @NonNull ImageView topBackground,
      @NonNull View line, @NonNull RTextView cancel, @NonNull RTextView confirm,
      @NonNull TextView description, @NonNull TextView titleNormal, @NonNull TextView titleRetry) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
    this.close = close;
    this.topBackground = topBackground;
    this.line = line;
    this.cancel = cancel;
    this.confirm = confirm;
    this.description = description;
    this.titleNormal = titleNormal;
    this.titleRetry = titleRetry;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputPcPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPcPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root by hand only when asked. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_input_pc_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPcPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // id is reassigned before every lookup, so breaking out of this block leaves it holding the id
    // of the first missing view.
    missingId: {
      id = R.id.et_input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_title_normal;
      TextView titleNormal = ViewBindings.findChildViewById(rootView, id);
      if (titleNormal == null) {
        break missingId;
      }

      id = R.id.tv_title_retry;
      TextView titleRetry = ViewBindings.findChildViewById(rootView, id);
      if (titleRetry == null) {
        break missingId;
      }

      // The root is cast to RFrameLayout only after every lookup succeeds. A root of another type
      // throws ClassCastException here, not the missing-view error.
      return new DialogInputPcPasswordBinding((RFrameLayout) rootView, input, inputLayout, close,
          topBackground, line, cancel, confirm, description, titleNormal, titleRetry);
    }
    // Converts the failing int id to its package:type/entry resource name before building the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
