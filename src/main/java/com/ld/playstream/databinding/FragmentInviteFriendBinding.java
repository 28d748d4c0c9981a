/*
 * Binds fragment_invite_friend, a root LinearLayout with a create_room text and a room_name input.
 * The field and ID names match those in FragmentCreateRoomBinding, but here the IDs are looked up
 * in the fragment_invite_friend tree. inflate passes the new root to bind, which checks
 * create_room, then room_name, and throws on the first one absent.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class FragmentInviteFriendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView createRoom;

  @NonNull
  public final EditText roomName;

  public FragmentInviteFriendBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView createRoom, @NonNull EditText roomName) {
    this.rootView = rootView;
    this.createRoom = createRoom;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters and never attaches; addView below does,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.create_room;
      RTextView createRoom = ViewBindings.findChildViewById(rootView, id);
      if (createRoom == null) {
        break missingId;
      }

      id = R.id.room_name;
      EditText roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      return new FragmentInviteFriendBinding((LinearLayout) rootView, createRoom, roomName);
    }
    // Reached only by a break, so id names the lookup that failed, for example room_name when only
    // the input is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
