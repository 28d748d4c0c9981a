/*
 * Binds the item_rv_game_content layout to final fields: an RConstraintLayout root and four
 * required children. inflate builds the tree and passes its root to bind. bind casts the root,
 * finds each child by ID, and throws a NullPointerException naming the first one missing.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemRvGameContentBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the root view, so either reference can be used.
   */
  @NonNull
  public final RConstraintLayout container;

  @NonNull
  public final ImageView ivDes;

  @NonNull
  public final ImageView ivGameFlag;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  public ItemRvGameContentBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout container, @NonNull ImageView ivDes, @NonNull ImageView ivGameFlag,
      @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivDes = ivDes;
    this.ivGameFlag = ivGameFlag;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvGameContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvGameContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when parent is given, so parent only supplies layout params; the
    // addView below attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_game_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvGameContentBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type throws ClassCastException
    // ahead of the missing-ID checks.
    RConstraintLayout container = (RConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_des;
      ImageView ivDes = ViewBindings.findChildViewById(rootView, id);
      if (ivDes == null) {
        break missingId;
      }

      id = R.id.iv_game_flag;
      ImageView ivGameFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivGameFlag == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRvGameContentBinding((RConstraintLayout) rootView, container, ivDes,
          ivGameFlag, tvDes, tvTitle);
    }
    // Example: if iv_game_flag is missing, id holds R.id.iv_game_flag, the message ends with
    // id/iv_game_flag, and tv_des and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
