/*
 * Wraps the pc_guide_medal_reward_item layout, exposing its FrameLayout root and its single
 * rewardImg child. inflate hands the new tree to bind. bind either returns a binding whose two
 * views are non-null or throws a NullPointerException naming the missing ID.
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

public final class PcGuideMedalRewardItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView rewardImage;

  public PcGuideMedalRewardItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView rewardImage) {
    this.rootView = rootView;
    this.rewardImage = rewardImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcGuideMedalRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcGuideMedalRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pc_guide_medal_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcGuideMedalRewardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rewardImg;
      // findChildViewById searches the root's children and their subtrees, not the root itself. An
      // ID placed only on the root element is therefore reported as missing.
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; a different root type throws ClassCastException here
      // instead.
      return new PcGuideMedalRewardItemBinding((FrameLayout) rootView, rewardImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
