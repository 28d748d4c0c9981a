/*
 * Binds the dialog_pc_guide_medal_reward layout: a FrameLayout root holding a container
 * FrameLayout, two ImageViews and a TextView. inflate builds the tree and hands it to bind. bind
 * looks up four ids in a fixed order and stops at the first one that is missing, so either every
 * final field is set through the constructor or a NullPointerException naming that id is thrown.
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

public final class DialogPcGuideMedalRewardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout pcGuideRewardContainer;

  @NonNull
  public final ImageView pcGuideRewardTitle;

  @NonNull
  public final ImageView selectItem;

  @NonNull
  public final TextView start2Get;

  public DialogPcGuideMedalRewardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pcGuideRewardContainer, @NonNull ImageView pcGuideRewardTitle,
      @NonNull ImageView selectItem, @NonNull TextView start2Get) {
    this.rootView = rootView;
    this.pcGuideRewardContainer = pcGuideRewardContainer;
    this.pcGuideRewardTitle = pcGuideRewardTitle;
    this.selectItem = selectItem;
    this.start2Get = start2Get;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPcGuideMedalRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPcGuideMedalRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets its layout params; attaching is done separately
    // below. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_pc_guide_medal_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPcGuideMedalRewardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Order is pcGuideRewardContainer, pc_guide_reward_title, selectItem, start2Get. If both
    // selectItem and start2Get are absent, the message names selectItem, and start2Get is never
    // looked up.
    missingId: {
      id = R.id.pcGuideRewardContainer;
      FrameLayout pcGuideRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (pcGuideRewardContainer == null) {
        break missingId;
      }

      id = R.id.pc_guide_reward_title;
      ImageView pcGuideRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (pcGuideRewardTitle == null) {
        break missingId;
      }

      id = R.id.selectItem;
      ImageView selectItem = ViewBindings.findChildViewById(rootView, id);
      if (selectItem == null) {
        break missingId;
      }

      id = R.id.start2Get;
      TextView start2Get = ViewBindings.findChildViewById(rootView, id);
      if (start2Get == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. A different root type throws ClassCastException
      // instead of the missing-view error.
      return new DialogPcGuideMedalRewardBinding((FrameLayout) rootView, pcGuideRewardContainer,
          pcGuideRewardTitle, selectItem, start2Get);
    }
    // getResourceName gives the package-qualified type and name of the failed id, so the message
    // identifies the child, not just an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
