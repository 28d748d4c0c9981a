/*
 * Binds the item_rv_gesture_content_foot layout to final fields: a LinearLayout root and five
 * required children, which are two image views, two description texts and a title. inflate creates
 * the tree and gives the root to bind. bind checks each child by ID and builds the instance only
 * when all five are found.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ItemRvGestureContentFootBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDes1;

  @NonNull
  public final ImageView ivDes2;

  @NonNull
  public final TextView tvDes1;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references without checks; the two ImageView and three TextView parameters share types,
   * so their order must match the call in bind.
   */
  public ItemRvGestureContentFootBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDes1, @NonNull ImageView ivDes2, @NonNull TextView tvDes1,
      @NonNull TextView tvDes2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDes1 = ivDes1;
    this.ivDes2 = ivDes2;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvGestureContentFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvGestureContentFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so parent only provides layout params; addView then
    // attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_gesture_content_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvGestureContentFootBinding bind(@NonNull View rootView) {
    // No container field is taken from the root here; the root is cast only when the instance is
    // built.
    int id;
    missingId: {
      id = R.id.iv_des1;
      ImageView ivDes1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDes1 == null) {
        break missingId;
      }

      id = R.id.iv_des2;
      ImageView ivDes2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDes2 == null) {
        break missingId;
      }

      id = R.id.tv_des1;
      TextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tv_des2;
      TextView tvDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed, so a wrong root type shows
      // up as ClassCastException once every child is present.
      return new ItemRvGestureContentFootBinding((LinearLayout) rootView, ivDes1, ivDes2, tvDes1,
          tvDes2, tvTitle);
    }
    // Example: with iv_des1 found but iv_des2 missing, id holds R.id.iv_des2 and the message names
    // it; tv_des1, tv_des2 and tv_title go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
