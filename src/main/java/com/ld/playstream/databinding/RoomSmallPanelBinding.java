/*
 * Binds the room_small_panel layout, which has 34 required child views under a FrameLayout root,
 * and exposes each one as a final field. inflate builds the tree and passes its root to bind. bind
 * looks up every child by id in field order, stores each result in a local, and calls the
 * constructor only after all 34 are found. The first id that is absent jumps to the throw with
 * that id still held. The panel reuses the ids of RoomRemoveUserBinding and
 * RoomUserHeaderViewBinding, so code written for those fields can act on the same-named views
 * here.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ld.projectcore.view.wave.WaveView;
import com.prinono.cloud.core.room.chat.ChatPanel;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class RoomSmallPanelBinding implements ViewBinding {
  /**
   * A plain FrameLayout, unlike RoomRemoveUserBinding's RFrameLayout root, even though this layout
   * repeats that binding's seven child ids.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field, joinTime, playerCount, removeUser, reportUser, userAvatar and userName use the
   * same ids as RoomRemoveUserBinding's fields of the same names.
   */
  @NonNull
  public final RTextView addOpPermission;

  /**
   * Looked up from R.id.bg, so searching the layout for "background" will not find the id behind
   * this field.
   */
  @NonNull
  public final ImageView background;

  /**
   * chatEnter, chatPanel, chatPanelWrapper, danmakuView and editMsg use camelCase ids that match
   * the field names, unlike the snake_case ids of most other fields.
   */
  @NonNull
  public final FrameLayout chatEnter;

  @NonNull
  public final ChatPanel chatPanel;

  @NonNull
  public final FrameLayout chatPanelWrapper;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final REditText editMsg;

  /**
   * headerContainer and headerContainerWrapper are found separately by their own ids; bind does
   * not check that one sits inside the other.
   */
  @NonNull
  public final RLinearLayout headerContainer;

  @NonNull
  public final FrameLayout headerContainerWrapper;

  /**
   * inviteUser, micIcon, micText, openMic and recyclerView share ids with the fields of the same
   * names in RoomUserHeaderViewBinding.
   */
  @NonNull
  public final RLinearLayout inviteUser;

  @NonNull
  public final TextView joinTime;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final TextView micText;

  @NonNull
  public final RLinearLayout openMic;

  @NonNull
  public final TextView playerCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTextView redPointNum;

  /**
   * Bound from red_point_num_2; the field name drops the underscore before the digit, and
   * redPointSmall2 does the same with red_point_small_2.
   */
  @NonNull
  public final RTextView redPointNum2;

  @NonNull
  public final RTextView redPointSmall;

  @NonNull
  public final RTextView redPointSmall2;

  @NonNull
  public final RTextView removeUser;

  @NonNull
  public final RTextView reportUser;

  @NonNull
  public final LinearLayout roomSpeaker;

  @NonNull
  public final RImageView speakerImage;

  @NonNull
  public final TextView speakerName;

  /**
   * Of the four toggle fields, three use camelCase ids, but toggleButtonUp comes from
   * toggle_button_up, so renaming that id means changing its lookup too.
   */
  @NonNull
  public final FrameLayout toggleButtonDown;

  @NonNull
  public final ImageView toggleButtonImageDown;

  @NonNull
  public final ImageView toggleButtonImageUp;

  @NonNull
  public final FrameLayout toggleButtonUp;

  @NonNull
  public final RImageView userAvatar;

  @NonNull
  public final RFrameLayout userDetailContainer;

  @NonNull
  public final FrameLayout userDetailWrapper;

  @NonNull
  public final TextView userName;

  /**
   * Looked up from R.id.wave, not from an id named after the field.
   */
  @NonNull
  public final WaveView waveView;

  /**
   * Takes the root followed by the 34 children in field order and stores each one without checking
   * it; only bind makes sure none is null.
   */
  public RoomSmallPanelBinding(@NonNull FrameLayout rootView,
      @NonNull RTextView addOpPermission, @NonNull ImageView background,
      @NonNull FrameLayout chatEnter, @NonNull ChatPanel chatPanel,
      @NonNull FrameLayout chatPanelWrapper, @NonNull DanmakuView danmakuView,
      @NonNull REditText editMsg, @NonNull RLinearLayout headerContainer,
      @NonNull FrameLayout headerContainerWrapper, @NonNull RLinearLayout inviteUser,
      @NonNull TextView joinTime, @NonNull ImageView micIcon, @NonNull TextView micText,
      @NonNull RLinearLayout openMic, @NonNull TextView playerCount,
      @NonNull RecyclerView recyclerView, @NonNull RTextView redPointNum,
      @NonNull RTextView redPointNum2, @NonNull RTextView redPointSmall,
      @NonNull RTextView redPointSmall2, @NonNull RTextView removeUser,
      @NonNull RTextView reportUser, @NonNull LinearLayout roomSpeaker,
      @NonNull RImageView speakerImage, @NonNull TextView speakerName,
      @NonNull FrameLayout toggleButtonDown, @NonNull ImageView toggleButtonImageDown,
      @NonNull ImageView toggleButtonImageUp, @NonNull FrameLayout toggleButtonUp,
      @NonNull RImageView userAvatar, @NonNull RFrameLayout userDetailContainer,
      @NonNull FrameLayout userDetailWrapper, @NonNull TextView userName,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.addOpPermission = addOpPermission;
    this.background = background;
    this.chatEnter = chatEnter;
    this.chatPanel = chatPanel;
    this.chatPanelWrapper = chatPanelWrapper;
    this.danmakuView = danmakuView;
    this.editMsg = editMsg;
    this.headerContainer = headerContainer;
    this.headerContainerWrapper = headerContainerWrapper;
    this.inviteUser = inviteUser;
    this.joinTime = joinTime;
    this.micIcon = micIcon;
    this.micText = micText;
    this.openMic = openMic;
    this.playerCount = playerCount;
    this.recyclerView = recyclerView;
    this.redPointNum = redPointNum;
    this.redPointNum2 = redPointNum2;
    this.redPointSmall = redPointSmall;
    this.redPointSmall2 = redPointSmall2;
    this.removeUser = removeUser;
    this.reportUser = reportUser;
    this.roomSpeaker = roomSpeaker;
    this.speakerImage = speakerImage;
    this.speakerName = speakerName;
    this.toggleButtonDown = toggleButtonDown;
    this.toggleButtonImageDown = toggleButtonImageDown;
    this.toggleButtonImageUp = toggleButtonImageUp;
    this.toggleButtonUp = toggleButtonUp;
    this.userAvatar = userAvatar;
    this.userDetailContainer = userDetailContainer;
    this.userDetailWrapper = userDetailWrapper;
    this.userName = userName;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSmallPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSmallPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params for the root; it is attached only when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.room_small_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSmallPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The 34 lookups follow the fields' declaration order, not id order, which puts bg second
    // because its field is background. If both bg and wave are missing, the message names bg,
    // since the search stops at the first miss.
    missingId: {
      id = R.id.add_op_permission;
      RTextView addOpPermission = ViewBindings.findChildViewById(rootView, id);
      if (addOpPermission == null) {
        break missingId;
      }

      // The id is bg while the local and field are background, so a missing bg is reported under
      // that id name.
      id = R.id.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.chatEnter;
      FrameLayout chatEnter = ViewBindings.findChildViewById(rootView, id);
      if (chatEnter == null) {
        break missingId;
      }

      id = R.id.chatPanel;
      ChatPanel chatPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatPanel == null) {
        break missingId;
      }

      id = R.id.chatPanelWrapper;
      FrameLayout chatPanelWrapper = ViewBindings.findChildViewById(rootView, id);
      if (chatPanelWrapper == null) {
        break missingId;
      }

      id = R.id.danmakuView;
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.editMsg;
      REditText editMsg = ViewBindings.findChildViewById(rootView, id);
      if (editMsg == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      RLinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerContainerWrapper;
      FrameLayout headerContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (headerContainerWrapper == null) {
        break missingId;
      }

      id = R.id.invite_user;
      RLinearLayout inviteUser = ViewBindings.findChildViewById(rootView, id);
      if (inviteUser == null) {
        break missingId;
      }

      id = R.id.join_time;
      TextView joinTime = ViewBindings.findChildViewById(rootView, id);
      if (joinTime == null) {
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

      id = R.id.player_count;
      TextView playerCount = ViewBindings.findChildViewById(rootView, id);
      if (playerCount == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.red_point_num;
      RTextView redPointNum = ViewBindings.findChildViewById(rootView, id);
      if (redPointNum == null) {
        break missingId;
      }

      // The id has an underscore before 2, but the local redPointNum2 does not; a missing view is
      // reported by the id.
      id = R.id.red_point_num_2;
      RTextView redPointNum2 = ViewBindings.findChildViewById(rootView, id);
      if (redPointNum2 == null) {
        break missingId;
      }

      id = R.id.red_point_small;
      RTextView redPointSmall = ViewBindings.findChildViewById(rootView, id);
      if (redPointSmall == null) {
        break missingId;
      }

      id = R.id.red_point_small_2;
      RTextView redPointSmall2 = ViewBindings.findChildViewById(rootView, id);
      if (redPointSmall2 == null) {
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

      id = R.id.room_speaker;
      LinearLayout roomSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (roomSpeaker == null) {
        break missingId;
      }

      id = R.id.speakerImage;
      RImageView speakerImage = ViewBindings.findChildViewById(rootView, id);
      if (speakerImage == null) {
        break missingId;
      }

      id = R.id.speakerName;
      TextView speakerName = ViewBindings.findChildViewById(rootView, id);
      if (speakerName == null) {
        break missingId;
      }

      id = R.id.toggleButtonDown;
      FrameLayout toggleButtonDown = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonDown == null) {
        break missingId;
      }

      id = R.id.toggleButtonImageDown;
      ImageView toggleButtonImageDown = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonImageDown == null) {
        break missingId;
      }

      id = R.id.toggleButtonImageUp;
      ImageView toggleButtonImageUp = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonImageUp == null) {
        break missingId;
      }

      // Unlike the camelCase toggle ids just before it, this lookup uses the snake_case id
      // toggle_button_up.
      id = R.id.toggle_button_up;
      FrameLayout toggleButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonUp == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      RImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userDetailContainer;
      RFrameLayout userDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDetailContainer == null) {
        break missingId;
      }

      id = R.id.userDetailWrapper;
      FrameLayout userDetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (userDetailWrapper == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The id is wave, and the exception would name wave rather than waveView.
      id = R.id.wave;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only after all 34 lookups succeed; the cast also needs the root to be a
      // FrameLayout, or it throws ClassCastException.
      return new RoomSmallPanelBinding((FrameLayout) rootView, addOpPermission, background,
          chatEnter, chatPanel, chatPanelWrapper, danmakuView, editMsg, headerContainer,
          headerContainerWrapper, inviteUser, joinTime, micIcon, micText, openMic, playerCount,
          recyclerView, redPointNum, redPointNum2, redPointSmall, redPointSmall2, removeUser,
          reportUser, roomSpeaker, speakerImage, speakerName, toggleButtonDown, toggleButtonImageDown,
          toggleButtonImageUp, toggleButtonUp, userAvatar, userDetailContainer, userDetailWrapper,
          userName, waveView);
    }
    // getResourceName turns the last assigned id, which is the one that failed, into a name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
