/*
 * Wraps the views of the dialog_mouse_mode_guide layout so callers reach its check box, two label
 * rows with their texts, and the confirm button through typed fields instead of repeated lookups.
 * Callers either inflate, which builds the view tree and hands its root to bind, or call bind on a
 * tree they already hold. bind resolves all six children and throws if any is absent, so a binding
 * it returns has every field set.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;

public final class DialogMouseModeGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RCheckBox ckb;

  @NonNull
  public final LinearLayout clickLl;

  @NonNull
  public final TextView clickTv;

  @NonNull
  public final RTextView confirmBtn;

  @NonNull
  public final LinearLayout longPressLl;

  @NonNull
  public final TextView longPressTv;

  /**
   * Stores the views as passed and checks nothing, so code that calls this directly instead of
   * bind must supply non-null views itself.
   */
  public DialogMouseModeGuideBinding(@NonNull FrameLayout rootView, @NonNull RCheckBox ckb,
      @NonNull LinearLayout clickLl, @NonNull TextView clickTv, @NonNull RTextView confirmBtn,
      @NonNull LinearLayout longPressLl, @NonNull TextView longPressTv) {
    this.rootView = rootView;
    this.ckb = ckb;
    this.clickLl = clickLl;
    this.clickTv = clickTv;
    this.confirmBtn = confirmBtn;
    this.longPressLl = longPressLl;
    this.longPressTv = longPressTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMouseModeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMouseModeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attaching is always left false and done by addView below; with attachToParent true and a
    // null parent, that addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_mouse_mode_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMouseModeGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a null result breaks out with id naming
    // that view. The first absent view in this order is the one reported: if click_ll is missing,
    // the message names it and the lookups after it never run.
    missingId: {
      id = R.id.ckb;
      RCheckBox ckb = ViewBindings.findChildViewById(rootView, id);
      if (ckb == null) {
        break missingId;
      }

      id = R.id.click_ll;
      LinearLayout clickLl = ViewBindings.findChildViewById(rootView, id);
      if (clickLl == null) {
        break missingId;
      }

      id = R.id.click_tv;
      TextView clickTv = ViewBindings.findChildViewById(rootView, id);
      if (clickTv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      RTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.long_press_ll;
      LinearLayout longPressLl = ViewBindings.findChildViewById(rootView, id);
      if (longPressLl == null) {
        break missingId;
      }

      id = R.id.long_press_tv;
      TextView longPressTv = ViewBindings.findChildViewById(rootView, id);
      if (longPressTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new DialogMouseModeGuideBinding((FrameLayout) rootView, ckb, clickLl, clickTv,
          confirmBtn, longPressLl, longPressTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
