/*
 * Holds typed references to the views of about_us_layout, whose root is a LinearLayout. The
 * inflate overloads build the view tree and pass it to bind. bind looks up eight children by id in
 * a fixed order and wraps the three included rows in ItemLayoutBinding. If a child is missing,
 * bind throws a NullPointerException naming the first id it could not find. The constructor only
 * stores what bind found, so after bind returns every field is non-null.
 */
package com.ld.mine.databinding;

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

import com.ld.mine.R;
import com.ld.projectcore.databinding.ItemLayoutBinding;

public final class AboutUsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allRightsReserved;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView link;

  /**
   * Holds the nested binding of the included row rather than the raw view, so the row's inner
   * views are reached through this object.
   */
  @NonNull
  public final ItemLayoutBinding privacyPolicy;

  @NonNull
  public final LinearLayout updateContainer;

  @NonNull
  public final ItemLayoutBinding userAgreement;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final ItemLayoutBinding versionUpdate;

  public AboutUsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView allRightsReserved,
      @NonNull ImageView appIcon, @NonNull TextView link, @NonNull ItemLayoutBinding privacyPolicy,
      @NonNull LinearLayout updateContainer, @NonNull ItemLayoutBinding userAgreement,
      @NonNull TextView versionName, @NonNull ItemLayoutBinding versionUpdate) {
    this.rootView = rootView;
    this.allRightsReserved = allRightsReserved;
    this.appIcon = appIcon;
    this.link = link;
    this.privacyPolicy = privacyPolicy;
    this.updateContainer = updateContainer;
    this.userAgreement = userAgreement;
    this.versionName = versionName;
    this.versionUpdate = versionUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches the view itself. The parent, if given, only supplies layout params,
    // and attachment happens in addView below.
    View root = inflater.inflate(R.layout.about_us_layout, parent, false);
    // parent is dereferenced only when attachToParent is true, so in that case it must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.all_rights_reserved;
      // Lookups run in field order, so if several views are missing, the error names the earliest
      // one.
      TextView allRightsReserved = ViewBindings.findChildViewById(rootView, id);
      if (allRightsReserved == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      // The found view is the include's root, and it is wrapped in its own binding before the next
      // lookup.
      ItemLayoutBinding binding_privacyPolicy = ItemLayoutBinding.bind(privacyPolicy);

      id = R.id.updateContainer;
      LinearLayout updateContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateContainer == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      View userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }
      ItemLayoutBinding binding_userAgreement = ItemLayoutBinding.bind(userAgreement);

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.version_update;
      View versionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdate == null) {
        break missingId;
      }
      ItemLayoutBinding binding_versionUpdate = ItemLayoutBinding.bind(versionUpdate);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AboutUsLayoutBinding((LinearLayout) rootView, allRightsReserved, appIcon, link,
          binding_privacyPolicy, updateContainer, binding_userAgreement, versionName,
          binding_versionUpdate);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // link is missing, id is R.id.link and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
