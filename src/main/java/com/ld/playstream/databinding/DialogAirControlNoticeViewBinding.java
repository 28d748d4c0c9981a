/*
 * Holds typed references into dialog_air_control_notice_view: an RConstraintLayout root with a
 * description TextView, a title TextView and an RTextView. inflate builds the tree and calls bind,
 * which fetches the three children by id and throws on the first one that is absent.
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

public final class DialogAirControlNoticeViewBinding implements ViewBinding {
  /**
   * Typed as the library's RConstraintLayout, so getRoot returns that type and bind casts the root
   * view to it.
   */
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final RTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  public DialogAirControlNoticeViewBinding(@NonNull RConstraintLayout rootView,
      @NonNull TextView tvDes, @NonNull RTextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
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
  public static DialogAirControlNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAirControlNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, inflation never attaches the root itself; it is added to parent
    // only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_air_control_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAirControlNoticeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run tv_des, then tv_sure, then tv_title, and only the first null is reported. For
    // example, with both tv_sure and tv_title gone, the message names tv_sure.
    missingId: {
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

      return new DialogAirControlNoticeViewBinding((RConstraintLayout) rootView, tvDes, tvSure,
          tvTitle);
    }
    // Reached only through a break, with id still set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
