/*
 * Binds the overlay_air_control_notice layout, whose FrameLayout root holds an ImageView and a
 * TextView. Either inflate overload builds the tree from the resource and calls bind. bind finds
 * the two children by id and wraps them with the root, or throws naming the first child it could
 * not find.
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

public final class OverlayAirControlNoticeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field and tvState are found by searching below the root, never on the root itself.
   */
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvState;

  public OverlayAirControlNoticeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayAirControlNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes without a parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayAirControlNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that the call returns the layout root. When
    // attachToParent is true, the next step adds it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.overlay_air_control_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayAirControlNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks iv_logo first, then tv_state. If only tv_state is absent, id holds R.id.tv_state at
    // the break.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children are found. A root of another type
      // throws a ClassCastException here.
      return new OverlayAirControlNoticeBinding((FrameLayout) rootView, ivLogo, tvState);
    }
    // id keeps the value from the failed lookup, and getResourceName turns it into the full
    // "<package>:id/<name>" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
