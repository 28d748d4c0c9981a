/*
 * Binds the dialog_ad_app_reward layout, a FrameLayout root with one RImageView and six TextViews.
 * bind looks up the seven children in a fixed order. Any null result ends the lookups and throws a
 * NullPointerException whose message names the missing id. Both inflate overloads build the tree
 * unattached, add it to the parent if asked, and pass it to bind, so any holder returned has all
 * seven references.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RImageView;

public final class DialogAdAppRewardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvAdAppRewardClose;

  @NonNull
  public final TextView tvAdAppRewardDesc;

  @NonNull
  public final TextView tvAdAppRewardTitle;

  public DialogAdAppRewardBinding(@NonNull FrameLayout rootView, @NonNull TextView confirm,
      @NonNull TextView desc, @NonNull RImageView icon, @NonNull TextView name,
      @NonNull TextView tvAdAppRewardClose, @NonNull TextView tvAdAppRewardDesc,
      @NonNull TextView tvAdAppRewardTitle) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.desc = desc;
    this.icon = icon;
    this.name = name;
    this.tvAdAppRewardClose = tvAdAppRewardClose;
    this.tvAdAppRewardDesc = tvAdAppRewardDesc;
    this.tvAdAppRewardTitle = tvAdAppRewardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdAppRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdAppRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // one-argument overload passes null and false, so attaching is skipped.
    View root = inflater.inflate(R.layout.dialog_ad_app_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdAppRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Several ids here are short generic names such as confirm, desc, icon and name. Each lookup
      // searches only the tree under this rootView, so views with the same id elsewhere are not
      // matched.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      RImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The three tv_ad_app_reward ids are checked after the four generic ones. A layout missing
      // both desc and tv_ad_app_reward_desc therefore reports desc.
      id = R.id.tv_ad_app_reward_close;
      TextView tvAdAppRewardClose = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppRewardClose == null) {
        break missingId;
      }

      id = R.id.tv_ad_app_reward_desc;
      TextView tvAdAppRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppRewardDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_app_reward_title;
      TextView tvAdAppRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppRewardTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The FrameLayout cast throws
      // ClassCastException if the root is of another type.
      return new DialogAdAppRewardBinding((FrameLayout) rootView, confirm, desc, icon, name,
          tvAdAppRewardClose, tvAdAppRewardDesc, tvAdAppRewardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
