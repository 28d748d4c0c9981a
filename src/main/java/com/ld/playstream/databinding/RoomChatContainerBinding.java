/*
 * Binds the room_chat_container layout, whose root element is a ChatPanel. The root is stored in
 * two fields, root for the ViewBinding contract and panel, and bind does no child lookups.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;
import com.prinono.cloud.core.room.chat.ChatPanel;

public final class RoomChatContainerBinding implements ViewBinding {
  @NonNull
  public final ChatPanel root;

  @NonNull
  public final ChatPanel panel;

  /**
   * bind passes the same ChatPanel for both arguments, so the two fields always refer to one
   * object when built through bind.
   */
  public RoomChatContainerBinding(@NonNull ChatPanel root, @NonNull ChatPanel panel) {
    this.root = root;
    this.panel = panel;
  }

  @Override
  @NonNull
  public ChatPanel getRoot() {
    return root;
  }

  @NonNull
  public static RoomChatContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomChatContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_chat_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomChatContainerBinding bind(@NonNull View rootView) {
    // Without this check, a null rootView would pass both casts and yield a binding whose two
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // panel is the root view under a second name, not a child, so the layout needs no view with a
    // panel id.
    ChatPanel panel = (ChatPanel) rootView;

    // The root element of the layout must be a ChatPanel, otherwise the cast throws a
    // ClassCastException.
    return new RoomChatContainerBinding((ChatPanel) rootView, panel);
  }
}
