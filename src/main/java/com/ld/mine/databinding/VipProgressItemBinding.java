/*
 * Binds the vip_progress_item layout, a LinearLayout root with an ImageView and a TextView child
 * found by R.id.invite_icon and R.id.invite_user. Views reach bind either from inflate or from an
 * existing root; bind returns the binding only when both children exist, and otherwise throws a
 * NullPointerException that carries the missing id's resource name.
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

public final class VipProgressItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView inviteIcon;

  @NonNull
  public final TextView inviteUser;

  public VipProgressItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView inviteIcon,
      @NonNull TextView inviteUser) {
    this.rootView = rootView;
    this.inviteIcon = inviteIcon;
    this.inviteUser = inviteUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root, not the parent, reaches bind; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.vip_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipProgressItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.invite_icon;
      ImageView inviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIcon == null) {
        break missingId;
      }

      // Reached only after invite_icon was found; a missing invite_user leaves id set to
      // R.id.invite_user for the message below.
      id = R.id.invite_user;
      TextView inviteUser = ViewBindings.findChildViewById(rootView, id);
      if (inviteUser == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; fields use camelCase names while the ids
      // use underscores.
      return new VipProgressItemBinding((LinearLayout) rootView, inviteIcon, inviteUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
