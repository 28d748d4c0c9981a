/*
 * Gives typed access to the four child views of the preview_video_item layout: a background image,
 * info, status and video views. The inflate overloads build the layout and hand its root to bind.
 * bind finds each child by id in order, and the first one missing stops it with a
 * NullPointerException that names the id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.MyVideoView;
import com.prinono.cloud.view.preview.VideoInfoView;
import com.prinono.cloud.view.preview.VideoStatusView;

/**
 * Holds no nested bindings; all four children are plain views found directly under the root.
 */
public final class PreviewVideoItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView videoBg;

  @NonNull
  public final VideoInfoView videoInfo;

  @NonNull
  public final VideoStatusView videoStatus;

  @NonNull
  public final MyVideoView videoView;

  public PreviewVideoItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView videoBg,
      @NonNull VideoInfoView videoInfo, @NonNull VideoStatusView videoStatus,
      @NonNull MyVideoView videoView) {
    this.rootView = rootView;
    this.videoBg = videoBg;
    this.videoInfo = videoInfo;
    this.videoStatus = videoStatus;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the explicit addView below decides
    // attachment.
    View root = inflater.inflate(R.layout.preview_video_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVideoItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Any null lookup jumps past the return to the error below, with id still set to that view's
    // id.
    missingId: {
      id = R.id.video_bg;
      ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.video_info;
      VideoInfoView videoInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.video_status;
      VideoStatusView videoStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoStatus == null) {
        break missingId;
      }

      id = R.id.video_view;
      MyVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root type throws ClassCastException after all
      // four lookups pass.
      return new PreviewVideoItemBinding((FrameLayout) rootView, videoBg, videoInfo, videoStatus,
          videoView);
    }
    // Example: a layout without video_status stops at the third lookup, and the message names that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
