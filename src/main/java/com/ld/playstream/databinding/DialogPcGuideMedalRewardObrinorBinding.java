/*
 * Binds four required children of its layout to final fields, and the two inflate overloads
 * delegate to bind. bind checks only the child ids and the root type, not which layout produced
 * the tree. The other reward layout uses the same ids and a FrameLayout root, so bind here would
 * accept that tree as well. Callers must therefore pick the binding class that matches the layout
 * they inflate.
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

/**
 * View binding for R.layout.dialog_pc_guide_medal_reward_obrinor; same ids and field types as
 * DialogPcGuideMedalRewardBinding, inflated from a separate layout.
 */
public final class DialogPcGuideMedalRewardObrinorBinding implements ViewBinding {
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

  public DialogPcGuideMedalRewardObrinorBinding(@NonNull FrameLayout rootView,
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
  public static DialogPcGuideMedalRewardObrinorBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and never attaches. The caller owns placing
    // getRoot() into a container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPcGuideMedalRewardObrinorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not forwarded to the inflater. The root is always inflated detached and then
    // added by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pc_guide_medal_reward_obrinor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPcGuideMedalRewardObrinorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Lookups run in the order pcGuideRewardContainer, pc_guide_reward_title, selectItem,
    // start2Get. A null result exits the block with id naming that child, so later children are
    // not searched.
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

      // This line is reached only when all four lookups returned non-null views, which keeps every
      // @NonNull field valid.
      return new DialogPcGuideMedalRewardObrinorBinding((FrameLayout) rootView, pcGuideRewardContainer,
          pcGuideRewardTitle, selectItem, start2Get);
    }
    // Reached only by a break from the labeled block. It builds the resource name of the first
    // missing id and throws, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
