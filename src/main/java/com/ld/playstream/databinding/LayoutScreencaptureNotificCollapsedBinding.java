/*
 * Wraps the layout_screencapture_notific_collapsed layout in a holder of typed view references.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up the
 * three required children by id and stores them, together with the root, in public final fields.
 * Callers then read those fields instead of searching the tree again, and getRoot returns the top
 * RelativeLayout.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class LayoutScreencaptureNotificCollapsedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llState;

  /**
   * Holds the same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvState;

  public LayoutScreencaptureNotificCollapsedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llState, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvContent, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.llState = llState;
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreencaptureNotificCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreencaptureNotificCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes this call return the layout's own root
    // rather than parent. Attaching is a separate step and only happens when asked, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_screencapture_notific_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreencaptureNotificCollapsedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in the order ll_state, tv_content, tv_state, so only the first missing id is
    // reported. A child whose class differs from the declared field type fails with a
    // ClassCastException rather than this message.
    missingId: {
      id = R.id.ll_state;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      // The lookup helper searches only below the root, so the container, which is the root
      // itself, is taken by a cast instead.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new LayoutScreencaptureNotificCollapsedBinding((RelativeLayout) rootView, llState,
          rlContainer, tvContent, tvState);
    }
    // For example, if tv_content is absent, id still holds R.id.tv_content at the break. The
    // message then ends with the full resource name, in the form "<package>:id/tv_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
