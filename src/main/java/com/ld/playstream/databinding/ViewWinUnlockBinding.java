/*
 * Binds the view_win_unlock layout, whose RConstraintLayout root holds a setting frame with an
 * icon, two plain Views and a text view. inflate turns the layout resource into a view tree,
 * optionally attaches it to a parent, and passes the root to bind. bind casts the root first, then
 * resolves fl_unlock_setting, iv_unlock_setting, line1, line2 and tv_unlock in that order. It
 * throws a NullPointerException naming the first missing ID. The result only stores references for
 * callers.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ViewWinUnlockBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  /**
   * Holds the same object as rootLayout, since bind passes the root for both. Changes made through
   * either field affect one view.
   */
  @NonNull
  public final RConstraintLayout rootContainer;

  /**
   * Resolved from fl_unlock_setting and cast to RFrameLayout, so a view of an unrelated class at
   * that ID fails the cast.
   */
  @NonNull
  public final RFrameLayout unlockSettingFrame;

  /**
   * Resolved from iv_unlock_setting, a separate ID from the frame, so the icon is found by ID and
   * not through the frame.
   */
  @NonNull
  public final ImageView unlockSettingIcon;

  /**
   * firstLine and secondLine come from line1 and line2. They are kept as plain View, so no cast
   * constrains their class.
   */
  @NonNull
  public final View firstLine;

  @NonNull
  public final View secondLine;

  @NonNull
  public final RTextView unlockText;

  public ViewWinUnlockBinding(@NonNull RConstraintLayout rootLayout,
      @NonNull RConstraintLayout rootContainer, @NonNull RFrameLayout unlockSettingFrame,
      @NonNull ImageView unlockSettingIcon, @NonNull View firstLine, @NonNull View secondLine,
      @NonNull RTextView unlockText) {
    this.rootLayout = rootLayout;
    this.rootContainer = rootContainer;
    this.unlockSettingFrame = unlockSettingFrame;
    this.unlockSettingIcon = unlockSettingIcon;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.unlockText = unlockText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewWinUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWinUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so bind always receives this layout's root. An
    // attachToParent of true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_win_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWinUnlockBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not an RConstraintLayout throws ClassCastException
    // even when every child is present, unlike bindings here that cast last.
    RConstraintLayout rootContainer = (RConstraintLayout) rootView;

    RFrameLayout unlockSettingFrame =
        (RFrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_unlock_setting);
    if (unlockSettingFrame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.fl_unlock_setting)));
    }

    ImageView unlockSettingIcon =
        (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_unlock_setting);
    if (unlockSettingIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.iv_unlock_setting)));
    }

    View firstLine = ViewBindings.findChildViewById(rootView, R.id.line1);
    if (firstLine == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.line1)));
    }

    View secondLine = ViewBindings.findChildViewById(rootView, R.id.line2);
    if (secondLine == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.line2)));
    }

    // tv_unlock is checked last. With both line2 and tv_unlock missing, the message names line2.
    RTextView unlockText = (RTextView) ViewBindings.findChildViewById(rootView, R.id.tv_unlock);
    if (unlockText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_unlock)));
    }

    return new ViewWinUnlockBinding(rootContainer, rootContainer, unlockSettingFrame,
        unlockSettingIcon, firstLine, secondLine, unlockText);
  }
}
