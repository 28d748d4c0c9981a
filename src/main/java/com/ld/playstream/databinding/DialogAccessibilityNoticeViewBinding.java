/*
 * Binds the dialog_accessibility_notice_view layout, whose root is an RConstraintLayout holding a
 * ScrollView, two TextViews and two RTextViews. bind looks up the five children in a fixed order
 * and builds the holder only when all of them are present. Otherwise it throws and names the first
 * missing id. Both inflate overloads build the tree and route it through bind, so both entry
 * points run the same checks.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogAccessibilityNoticeViewBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final RTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  public DialogAccessibilityNoticeViewBinding(@NonNull RConstraintLayout rootView,
      @NonNull ScrollView scrollRoot, @NonNull RTextView tvCancel, @NonNull TextView tvDes,
      @NonNull RTextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.scrollRoot = scrollRoot;
    this.tvCancel = tvCancel;
    this.tvDes = tvDes;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccessibilityNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccessibilityNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value. bind needs that
    // root because it treats the view it receives as rootView.
    View root = inflater.inflate(R.layout.dialog_accessibility_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccessibilityNoticeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order scroll_root, tv_cancel, tv_des, tv_sure, tv_title. When several
      // views are absent, only the earliest of these is reported.
      id = R.id.scroll_root;
      ScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      RTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RConstraintLayout throws ClassCastException if bind was given a view of
      // another type. This happens only after all five lookups have succeeded.
      return new DialogAccessibilityNoticeViewBinding((RConstraintLayout) rootView, scrollRoot,
          tvCancel, tvDes, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
