/*
 * Binds the group_add_player_layout layout: a FrameLayout root holding a FlagTextView and an
 * ImageView, each found by ID. inflate inflates the layout and calls bind. bind checks both views
 * before constructing, so a returned binding holds no null view.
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
import com.prinono.cloud.view.preview.FlagTextView;

public final class GroupAddPlayerLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FlagTextView playerName;

  @NonNull
  public final ImageView selectImg;

  /**
   * Only stores the three views; bind is the path that has already found them.
   */
  public GroupAddPlayerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FlagTextView playerName, @NonNull ImageView selectImg) {
    this.rootView = rootView;
    this.playerName = playerName;
    this.selectImg = selectImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAddPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAddPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root is returned, and a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.group_add_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAddPlayerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves the first missing ID for the error message.
      id = R.id.player_name;
      FlagTextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new GroupAddPlayerLayoutBinding((FrameLayout) rootView, playerName, selectImg);
    }
    // getResourceName gives the readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
