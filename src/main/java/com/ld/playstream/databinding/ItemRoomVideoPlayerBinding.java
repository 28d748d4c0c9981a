package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.home.VideoStatusHomeItemView;
import com.prinono.cloud.view.preview.MyVideoView;

/**
 * Binds the item_room_video_player layout: one shared phone's tile in a room (RoomGroupAdapter):
 * the stream and its last frame, status, name, platform flags and the three action buttons, or
 * the add-device tile.
 */
public final class ItemRoomVideoPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final MyVideoView roomShareVideoPlayer;

  @NonNull
  public final VideoStatusHomeItemView statusView;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final ImageView playerBatteryModeWin;

  @NonNull
  public final ImageView playerMode9;

  @NonNull
  public final LinearLayout playerModeOther;

  @NonNull
  public final TextView playerModeOtherMode;

  @NonNull
  public final TextView playerModeOtherChip;

  @NonNull
  public final ImageView firstAction;

  @NonNull
  public final ImageView secondAction;

  @NonNull
  public final ImageView thirdAction;

  @NonNull
  public final FrameLayout addLayout;

  @NonNull
  public final LinearLayout addContent;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView addLimitText;

  public ItemRoomVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout playerLayout,
      @NonNull ImageView previewImage,
      @NonNull MyVideoView roomShareVideoPlayer,
      @NonNull VideoStatusHomeItemView statusView,
      @NonNull TextView playerName,
      @NonNull ImageView playerBatteryModeWin,
      @NonNull ImageView playerMode9,
      @NonNull LinearLayout playerModeOther,
      @NonNull TextView playerModeOtherMode,
      @NonNull TextView playerModeOtherChip,
      @NonNull ImageView firstAction,
      @NonNull ImageView secondAction,
      @NonNull ImageView thirdAction,
      @NonNull FrameLayout addLayout,
      @NonNull LinearLayout addContent,
      @NonNull ImageView addIcon,
      @NonNull TextView addLimitText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.playerLayout = playerLayout;
    this.previewImage = previewImage;
    this.roomShareVideoPlayer = roomShareVideoPlayer;
    this.statusView = statusView;
    this.playerName = playerName;
    this.playerBatteryModeWin = playerBatteryModeWin;
    this.playerMode9 = playerMode9;
    this.playerModeOther = playerModeOther;
    this.playerModeOtherMode = playerModeOtherMode;
    this.playerModeOtherChip = playerModeOtherChip;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.addLayout = addLayout;
    this.addContent = addContent;
    this.addIcon = addIcon;
    this.addLimitText = addLimitText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomVideoPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.player_layout;
      FrameLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.room_share_video_player;
      MyVideoView roomShareVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (roomShareVideoPlayer == null) {
        break missingId;
      }

      id = R.id.status_view;
      VideoStatusHomeItemView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_battery_mode_win;
      ImageView playerBatteryModeWin = ViewBindings.findChildViewById(rootView, id);
      if (playerBatteryModeWin == null) {
        break missingId;
      }

      id = R.id.player_mode_9;
      ImageView playerMode9 = ViewBindings.findChildViewById(rootView, id);
      if (playerMode9 == null) {
        break missingId;
      }

      id = R.id.player_mode_other;
      LinearLayout playerModeOther = ViewBindings.findChildViewById(rootView, id);
      if (playerModeOther == null) {
        break missingId;
      }

      id = R.id.player_mode_other_mode;
      TextView playerModeOtherMode = ViewBindings.findChildViewById(rootView, id);
      if (playerModeOtherMode == null) {
        break missingId;
      }

      id = R.id.player_mode_other_chip;
      TextView playerModeOtherChip = ViewBindings.findChildViewById(rootView, id);
      if (playerModeOtherChip == null) {
        break missingId;
      }

      id = R.id.first_action;
      ImageView firstAction = ViewBindings.findChildViewById(rootView, id);
      if (firstAction == null) {
        break missingId;
      }

      id = R.id.second_action;
      ImageView secondAction = ViewBindings.findChildViewById(rootView, id);
      if (secondAction == null) {
        break missingId;
      }

      id = R.id.third_action;
      ImageView thirdAction = ViewBindings.findChildViewById(rootView, id);
      if (thirdAction == null) {
        break missingId;
      }

      id = R.id.add_layout;
      FrameLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.add_content;
      LinearLayout addContent = ViewBindings.findChildViewById(rootView, id);
      if (addContent == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.add_limit_text;
      TextView addLimitText = ViewBindings.findChildViewById(rootView, id);
      if (addLimitText == null) {
        break missingId;
      }

      return new ItemRoomVideoPlayerBinding((FrameLayout) rootView, contentLayout, playerLayout, previewImage, roomShareVideoPlayer, statusView, playerName, playerBatteryModeWin, playerMode9, playerModeOther, playerModeOtherMode, playerModeOtherChip, firstAction, secondAction, thirdAction, addLayout, addContent, addIcon, addLimitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
