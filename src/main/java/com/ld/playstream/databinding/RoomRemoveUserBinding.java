/*
 * Binds the room_remove_user layout, which holds seven required child views under an RFrameLayout
 * root. inflate builds the tree and passes its root to bind. bind looks up each child by id in a
 * fixed sequence and builds the binding only when all are present. Otherwise the first one missing
 * is named in a NullPointerException. The same seven id names also appear in
 * RoomSmallPanelBinding, so code written against these fields works on either layout's views.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class RoomRemoveUserBinding implements ViewBinding {
  /**
   * Typed as RFrameLayout, so getRoot hands callers that type with no cast of their own.
   */
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final RTextView addOpPermission;

  @NonNull
  public final TextView joinTime;

  @NonNull
  public final TextView playerCount;

  @NonNull
  public final RTextView removeUser;

  @NonNull
  public final RTextView reportUser;

  @NonNull
  public final RImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Stores each argument as given without checking it; bind is the path that makes sure none is
   * null.
   */
  public RoomRemoveUserBinding(@NonNull RFrameLayout rootView,
      @NonNull RTextView addOpPermission, @NonNull TextView joinTime,
      @NonNull TextView playerCount, @NonNull RTextView removeUser,
      @NonNull RTextView reportUser, @NonNull RImageView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.addOpPermission = addOpPermission;
    this.joinTime = joinTime;
    this.playerCount = playerCount;
    this.removeUser = removeUser;
    this.reportUser = reportUser;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRemoveUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRemoveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching waits for attachToParent, and true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.room_remove_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRemoveUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The lookups run in field order, and the first absent view ends the search. If both join_time
    // and user_name are missing, the message names join_time only.
    missingId: {
      id = R.id.add_op_permission;
      RTextView addOpPermission = ViewBindings.findChildViewById(rootView, id);
      if (addOpPermission == null) {
        break missingId;
      }

      id = R.id.join_time;
      TextView joinTime = ViewBindings.findChildViewById(rootView, id);
      if (joinTime == null) {
        break missingId;
      }

      id = R.id.player_count;
      TextView playerCount = ViewBindings.findChildViewById(rootView, id);
      if (playerCount == null) {
        break missingId;
      }

      id = R.id.remove_user;
      RTextView removeUser = ViewBindings.findChildViewById(rootView, id);
      if (removeUser == null) {
        break missingId;
      }

      id = R.id.report_user;
      RTextView reportUser = ViewBindings.findChildViewById(rootView, id);
      if (reportUser == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      RImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the bound root to be an RFrameLayout; a plain FrameLayout root throws
      // ClassCastException.
      return new RoomRemoveUserBinding((RFrameLayout) rootView, addOpPermission, joinTime,
          playerCount, removeUser, reportUser, userAvatar, userName);
    }
    // getResourceName turns the stored id into a name of the form package:id/entry, which is why
    // id is kept outside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
