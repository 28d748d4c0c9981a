/*
 * Binds the item_room_video layout to public final fields: a LinearLayout root with twenty-two
 * required descendants. inflate creates the tree and hands its root to bind. bind looks up every
 * child by ID in the order the fields are declared and builds the instance only after all lookups
 * succeed, so every reference in a returned binding is set. The first absent ID aborts binding
 * with a NullPointerException that names it. The four room_add_device fields carry the same IDs,
 * names and view types as the fields of ItemRoomAddDeviceBinding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ld.projectcore.view.TextViewGradient;
import com.prinono.cloud.view.home.VideoStatusHomeItemView;
import com.prinono.cloud.view.preview.MyVideoView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

public final class ItemRoomVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so subclass methods need a cast.
   */
  @NonNull
  public final View borderViewEmu;

  @NonNull
  public final RView borderViewWin;

  @NonNull
  public final FrameLayout bottomTitle;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView infoFlag;

  @NonNull
  public final TextView infoFlag1;

  @NonNull
  public final TextView infoFlag2;

  @NonNull
  public final LinearLayout infoFlagContainer;

  @NonNull
  public final FrameLayout infoFlagRoot;

  @NonNull
  public final FrameLayout itemLayoutWrapper;

  @NonNull
  public final TextViewGradient name;

  @NonNull
  public final FrameLayout nameContainer;

  @NonNull
  public final RLinearLayout roomAddDevice;

  @NonNull
  public final TextView roomAddDeviceText;

  @NonNull
  public final TextView roomAddDeviceTextDesc;

  @NonNull
  public final LinearLayout roomAddDeviceWrapper;

  @NonNull
  public final FrameLayout shareFlag;

  @NonNull
  public final ImageView tool;

  @NonNull
  public final FrameLayout toolContainer;

  @NonNull
  public final MyVideoView video;

  @NonNull
  public final ImageView videoBg;

  @NonNull
  public final VideoStatusHomeItemView videoStatusView;

  /**
   * Assigns each argument to its field with no check. The argument order must match the call in
   * bind below, because many parameters share a type: seven FrameLayouts, four TextViews and three
   * ImageViews. A swapped pair of these would still compile.
   */
  public ItemRoomVideoBinding(@NonNull LinearLayout rootView, @NonNull View borderViewEmu,
      @NonNull RView borderViewWin, @NonNull FrameLayout bottomTitle,
      @NonNull FrameLayout contentLayout, @NonNull ImageView infoFlag,
      @NonNull TextView infoFlag1, @NonNull TextView infoFlag2,
      @NonNull LinearLayout infoFlagContainer, @NonNull FrameLayout infoFlagRoot,
      @NonNull FrameLayout itemLayoutWrapper, @NonNull TextViewGradient name,
      @NonNull FrameLayout nameContainer, @NonNull RLinearLayout roomAddDevice,
      @NonNull TextView roomAddDeviceText, @NonNull TextView roomAddDeviceTextDesc,
      @NonNull LinearLayout roomAddDeviceWrapper, @NonNull FrameLayout shareFlag,
      @NonNull ImageView tool, @NonNull FrameLayout toolContainer, @NonNull MyVideoView video,
      @NonNull ImageView videoBg, @NonNull VideoStatusHomeItemView videoStatusView) {
    this.rootView = rootView;
    this.borderViewEmu = borderViewEmu;
    this.borderViewWin = borderViewWin;
    this.bottomTitle = bottomTitle;
    this.contentLayout = contentLayout;
    this.infoFlag = infoFlag;
    this.infoFlag1 = infoFlag1;
    this.infoFlag2 = infoFlag2;
    this.infoFlagContainer = infoFlagContainer;
    this.infoFlagRoot = infoFlagRoot;
    this.itemLayoutWrapper = itemLayoutWrapper;
    this.name = name;
    this.nameContainer = nameContainer;
    this.roomAddDevice = roomAddDevice;
    this.roomAddDeviceText = roomAddDeviceText;
    this.roomAddDeviceTextDesc = roomAddDeviceTextDesc;
    this.roomAddDeviceWrapper = roomAddDeviceWrapper;
    this.shareFlag = shareFlag;
    this.tool = tool;
    this.toolContainer = toolContainer;
    this.video = video;
    this.videoBg = videoBg;
    this.videoStatusView = videoStatusView;
  }

  /**
   * The covariant return type gives callers the LinearLayout root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params from parent without
    // adding it; the explicit addView attaches it only on request and needs parent to be non-null
    // in that case.
    View root = inflater.inflate(R.layout.item_room_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomVideoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      // findChildViewById is generic, so each result is cast to the declared local type; a view
      // with the right ID but a different class throws ClassCastException here instead of reaching
      // the missing-ID path.
      id = R.id.border_view_emu;
      View borderViewEmu = ViewBindings.findChildViewById(rootView, id);
      if (borderViewEmu == null) {
        break missingId;
      }

      id = R.id.border_view_win;
      RView borderViewWin = ViewBindings.findChildViewById(rootView, id);
      if (borderViewWin == null) {
        break missingId;
      }

      id = R.id.bottom_title;
      FrameLayout bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.info_flag;
      ImageView infoFlag = ViewBindings.findChildViewById(rootView, id);
      if (infoFlag == null) {
        break missingId;
      }

      id = R.id.info_flag_1;
      TextView infoFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (infoFlag1 == null) {
        break missingId;
      }

      id = R.id.info_flag_2;
      TextView infoFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (infoFlag2 == null) {
        break missingId;
      }

      id = R.id.info_flag_container;
      LinearLayout infoFlagContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoFlagContainer == null) {
        break missingId;
      }

      id = R.id.info_flag_root;
      FrameLayout infoFlagRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoFlagRoot == null) {
        break missingId;
      }

      id = R.id.itemLayoutWrapper;
      FrameLayout itemLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewGradient name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_container;
      FrameLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.room_add_device;
      RLinearLayout roomAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (roomAddDevice == null) {
        break missingId;
      }

      id = R.id.room_add_device_text;
      TextView roomAddDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (roomAddDeviceText == null) {
        break missingId;
      }

      id = R.id.room_add_device_text_desc;
      TextView roomAddDeviceTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (roomAddDeviceTextDesc == null) {
        break missingId;
      }

      id = R.id.room_add_device_wrapper;
      LinearLayout roomAddDeviceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (roomAddDeviceWrapper == null) {
        break missingId;
      }

      id = R.id.share_flag;
      FrameLayout shareFlag = ViewBindings.findChildViewById(rootView, id);
      if (shareFlag == null) {
        break missingId;
      }

      id = R.id.tool;
      ImageView tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tool_container;
      FrameLayout toolContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolContainer == null) {
        break missingId;
      }

      // video and videoStatusView are custom view classes; the inflated views must be of those
      // types or their subclasses for the implicit casts to pass.
      id = R.id.video;
      MyVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_bg;
      ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.video_status_view;
      VideoStatusHomeItemView videoStatusView = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one; the lookups
      // above search only the root's descendants, never the root itself.
      return new ItemRoomVideoBinding((LinearLayout) rootView, borderViewEmu, borderViewWin,
          bottomTitle, contentLayout, infoFlag, infoFlag1, infoFlag2, infoFlagContainer,
          infoFlagRoot, itemLayoutWrapper, name, nameContainer, roomAddDevice, roomAddDeviceText,
          roomAddDeviceTextDesc, roomAddDeviceWrapper, shareFlag, tool, toolContainer, video,
          videoBg, videoStatusView);
    }
    // Example: if border_view_emu through info_flag are found but info_flag_1 is absent, id still
    // holds R.id.info_flag_1, getResourceName returns its full name ending in id/info_flag_1, and
    // the remaining sixteen lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException even though nothing was dereferenced, and its message
    // carries the resolved resource name rather than the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
