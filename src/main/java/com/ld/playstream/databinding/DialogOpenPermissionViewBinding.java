/*
 * Binds the dialog_open_permission_view layout, rooted in an RConstraintLayout, exposing two plain
 * line views, two RTextView options for automatic and manual opening, and a title text. inflate
 * creates the tree and hands the root to bind. bind finds the five children in order and throws
 * naming the first one absent.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogOpenPermissionViewBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * line1 and line2 are typed as plain View, so the layout may use any widget for them and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RTextView tvOpenAuto;

  @NonNull
  public final RTextView tvOpenManual;

  @NonNull
  public final TextView tvTitle;

  public DialogOpenPermissionViewBinding(@NonNull RConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull RTextView tvOpenAuto, @NonNull RTextView tvOpenManual,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.tvOpenAuto = tvOpenAuto;
    this.tvOpenManual = tvOpenManual;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenPermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenPermissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by addView below and fails with
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_open_permission_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenPermissionViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the missing view; with line1
    // and line2 present but tv_open_auto absent, the message names tv_open_auto.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_open_auto;
      RTextView tvOpenAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAuto == null) {
        break missingId;
      }

      id = R.id.tv_open_manual;
      RTextView tvOpenManual = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenManual == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires an RConstraintLayout root, so a root of plain ConstraintLayout or any
      // other type throws ClassCastException.
      return new DialogOpenPermissionViewBinding((RConstraintLayout) rootView, line1, line2,
          tvOpenAuto, tvOpenManual, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
