/*
 * Binds the pc_guide_medal_reward_item_obrinor layout to typed fields: a FrameLayout root and one
 * required ImageView. Callers can call inflate, which creates the view tree and passes it to bind,
 * or call bind directly on a tree they already hold. Either way, the child is checked before any
 * binding object exists.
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

/**
 * Same shape as the plain medal reward item but inflates
 * R.layout.pc_guide_medal_reward_item_obrinor; both layouts must keep a rewardImg child.
 */
public final class PcGuideMedalRewardItemObrinorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView rewardImage;

  public PcGuideMedalRewardItemObrinorBinding(@NonNull FrameLayout rootView,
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
  public static PcGuideMedalRewardItemObrinorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcGuideMedalRewardItemObrinorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added with addView only after inflation, so it
    // keeps the layout params the inflater derived from parent. A null parent combined with true
    // throws at addView.
    View root = inflater.inflate(R.layout.pc_guide_medal_reward_item_obrinor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcGuideMedalRewardItemObrinorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This block is left early with id set to the failing lookup, so the error message below
      // names exactly that ID.
      id = R.id.rewardImg;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      // The top element of the layout must be a FrameLayout; otherwise this cast throws
      // ClassCastException before any binding is returned.
      return new PcGuideMedalRewardItemObrinorBinding((FrameLayout) rootView, rewardImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
