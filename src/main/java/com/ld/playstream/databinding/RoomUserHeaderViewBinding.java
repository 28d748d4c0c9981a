/*
 * Binds the room_user_header_view layout, which has a LinearLayout root and five required child
 * views kept as final fields. inflate builds the tree and passes its root to bind. bind looks up
 * the children in field order and returns a binding only when all five are found. Otherwise it
 * throws a NullPointerException that names the first missing id. The five ids match fields of the
 * same names in RoomSmallPanelBinding.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;

public final class RoomUserHeaderViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type without a cast by the caller.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RLinearLayout inviteUser;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final TextView micText;

  @NonNull
  public final RLinearLayout openMic;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the arguments unchecked; only bind makes sure each one is non-null.
   */
  public RoomUserHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull RLinearLayout inviteUser, @NonNull ImageView micIcon, @NonNull TextView micText,
      @NonNull RLinearLayout openMic, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.inviteUser = inviteUser;
    this.micIcon = micIcon;
    this.micText = micText;
    this.openMic = openMic;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomUserHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomUserHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params, and the root is added to it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.room_user_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomUserHeaderViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The lookups run invite_user, mic_icon, mic_text, open_mic, recycler_view, and the first miss
    // stops them. With mic_text and recycler_view both absent, the message names mic_text.
    missingId: {
      id = R.id.invite_user;
      RLinearLayout inviteUser = ViewBindings.findChildViewById(rootView, id);
      if (inviteUser == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.mic_text;
      TextView micText = ViewBindings.findChildViewById(rootView, id);
      if (micText == null) {
        break missingId;
      }

      id = R.id.open_mic;
      RLinearLayout openMic = ViewBindings.findChildViewById(rootView, id);
      if (openMic == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a different root type throws
      // ClassCastException.
      return new RoomUserHeaderViewBinding((LinearLayout) rootView, inviteUser, micIcon, micText,
          openMic, recyclerView);
    }
    // The failed id is turned into a package:id/entry name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
