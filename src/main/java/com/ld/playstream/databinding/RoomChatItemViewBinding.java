/*
 * Gives typed access to the three required children of the room_chat_item_view layout: an
 * EmojiTextView, a TextView and a LinearLayout under a FrameLayout root. The inflate overloads
 * create the tree and always pass it to bind. bind checks the children in the order messageText,
 * messageTime, newMsg and throws a NullPointerException naming the first one it cannot find.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class RoomChatItemViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final EmojiTextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final LinearLayout newMsg;

  public RoomChatItemViewBinding(@NonNull FrameLayout root, @NonNull EmojiTextView messageText,
      @NonNull TextView messageTime, @NonNull LinearLayout newMsg) {
    this.root = root;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.newMsg = newMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomChatItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomChatItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the optional addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.room_chat_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomChatItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it holds the missing
    // child's id. For example, a layout that has messageText but no messageTime reports
    // messageTime, and newMsg is never looked up.
    missingId: {
      id = R.id.messageText;
      // The lookup's result is assigned straight to EmojiTextView, so the messageText element in
      // the layout must be that type or a subclass.
      EmojiTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.newMsg;
      LinearLayout newMsg = ViewBindings.findChildViewById(rootView, id);
      if (newMsg == null) {
        break missingId;
      }

      // The root element must be a FrameLayout; otherwise the cast throws a ClassCastException
      // instead of the missing-view error.
      return new RoomChatItemViewBinding((FrameLayout) rootView, messageText, messageTime, newMsg);
    }
    // The id is turned into its resource name so the exception message matches the id as it
    // appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
