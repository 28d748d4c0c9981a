/*
 * Binds the activity_room layout, a FrameLayout root with ten fields: containers, a list inside a
 * SmartRefreshLayout, header and warning images, and two included floating panels. Inflating
 * passes the root to bind, which checks each child by ID in a fixed order. Each included panel is
 * wrapped in its own binding, so its inner views are reached through that binding. A missing child
 * stops binding with an exception naming its ID, and a missing child inside an include fails in
 * that include's own bind.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRoomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Nested RoomFloatChatBinding built from the view under room_float_chat_enter.
   */
  @NonNull
  public final RoomFloatChatBinding roomFloatChatEnter;

  /**
   * Nested RoomFloatMicBinding built from the view under room_float_chat_mic, despite this field's
   * name.
   */
  @NonNull
  public final RoomFloatMicBinding roomFloatChatMic;

  @NonNull
  public final ImageView roomHeaderBg;

  @NonNull
  public final ImageView warningClose;

  @NonNull
  public final LinearLayout warningContainer;

  public ActivityRoomBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout chatContainer,
                             @NonNull FrameLayout header, @NonNull RecyclerView recyclerView,
                             @NonNull SmartRefreshLayout refresh,
                             @NonNull RoomFloatChatBinding roomFloatChatEnter,
                             @NonNull RoomFloatMicBinding roomFloatChatMic,
                             @NonNull ImageView roomHeaderBg, @NonNull ImageView warningClose,
                             @NonNull LinearLayout warningContainer) {
    this.rootView = rootView;
    this.chatContainer = chatContainer;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.roomFloatChatEnter = roomFloatChatEnter;
    this.roomFloatChatMic = roomFloatChatMic;
    this.roomHeaderBg = roomHeaderBg;
    this.warningClose = warningClose;
    this.warningContainer = warningContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false with a parent gives correct layout params while keeping the return value the
    // layout root. When attachToParent is true, addView attaches the root and parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id first. If the first missing child is refresh,
    // the exception names refresh even when later children are also absent.
    missingId: {
      id = R.id.chatContainer;
      FrameLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.room_float_chat_enter;
      // The include is fetched as a plain View because its binding, not this class, knows its
      // inner structure.
      View roomFloatChatEnter = ViewBindings.findChildViewById(rootView, id);
      if (roomFloatChatEnter == null) {
        break missingId;
      }
      // This wrapping happens right after the null check. A failure inside
      // RoomFloatChatBinding.bind is raised there, before any later child of this layout is
      // checked.
      RoomFloatChatBinding binding_roomFloatChatEnter = RoomFloatChatBinding.bind(roomFloatChatEnter);

      id = R.id.room_float_chat_mic;
      View roomFloatChatMic = ViewBindings.findChildViewById(rootView, id);
      if (roomFloatChatMic == null) {
        break missingId;
      }
      // The mic include is handled the same way, through RoomFloatMicBinding.bind on the found
      // view.
      RoomFloatMicBinding binding_roomFloatChatMic = RoomFloatMicBinding.bind(roomFloatChatMic);

      id = R.id.room_header_bg;
      ImageView roomHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (roomHeaderBg == null) {
        break missingId;
      }

      id = R.id.warningClose;
      ImageView warningClose = ViewBindings.findChildViewById(rootView, id);
      if (warningClose == null) {
        break missingId;
      }

      id = R.id.warningContainer;
      LinearLayout warningContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityRoomBinding((FrameLayout) rootView, chatContainer, header, recyclerView,
          refresh, binding_roomFloatChatEnter, binding_roomFloatChatMic, roomHeaderBg, warningClose,
          warningContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
