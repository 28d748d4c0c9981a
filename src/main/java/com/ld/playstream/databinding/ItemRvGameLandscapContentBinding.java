/*
 * Binds the item_rv_game_landscap_content layout to final fields: a FrameLayout root and four
 * required children. It uses the same child IDs and field names as ItemRvGameContentBinding, but
 * its root is a plain FrameLayout. inflate creates the tree and forwards the root to bind, which
 * finds each child by ID in a fixed order and fails on the first absent one.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ItemRvGameLandscapContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the root itself, not a separate child; bind assigns it from the same view as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivDes;

  @NonNull
  public final ImageView ivGameFlag;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  public ItemRvGameLandscapContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivDes, @NonNull ImageView ivGameFlag,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvGameLandscapContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root has no parent-supplied layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvGameLandscapContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_game_landscap_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvGameLandscapContentBinding bind(@NonNull View rootView) {
    // The cast to FrameLayout happens first; any other root type throws ClassCastException before
    // any child is searched.
    FrameLayout container = (FrameLayout) rootView;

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

      return new ItemRvGameLandscapContentBinding((FrameLayout) rootView, container, ivDes,
          ivGameFlag, tvDes, tvTitle);
    }
    // Only the first missing ID is reported: if iv_des is absent, the message names it and none of
    // the other three are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
