/*
 * Gives typed access to the views of the preview_page_view_win_port layout. Either inflate
 * overload builds the layout and passes its root to bind, which finds each required child by id in
 * a fixed order, wraps the three included sub-layouts in their own bindings and hands everything
 * to the constructor. The first child that cannot be found ends the search with a
 * NullPointerException naming its id, so a binding that is returned has every field filled.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.ToolLayoutWinPort;

public final class PreviewPageViewWinPortBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout debugInfoContainer;

  @NonNull
  public final PreviewInputViewBinding inputKeyboard;

  @NonNull
  public final ImageView showInputIcon;

  @NonNull
  public final PreviewVipHdTipsBinding vipHdTips;

  @NonNull
  public final PreviewVipTipsBinding vipTips;

  @NonNull
  public final FrameLayout previewWinNormal;

  @NonNull
  public final FrameLayout pcGuidePanel;

  /**
   * Stays pointing at the stub itself; Android removes a stub from its parent when it is inflated,
   * so the inflated content comes from the view that ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub roomPanel;

  @NonNull
  public final ToolLayoutWinPort toolLayout;

  public PreviewPageViewWinPortBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout debugInfoContainer, @NonNull PreviewInputViewBinding inputKeyboard,
      @NonNull ImageView showInputIcon, @NonNull PreviewVipHdTipsBinding vipHdTips,
      @NonNull PreviewVipTipsBinding vipTips, @NonNull FrameLayout previewWinNormal,
      @NonNull FrameLayout pcGuidePanel, @NonNull ViewStub roomPanel,
      @NonNull ToolLayoutWinPort toolLayout) {
    this.rootView = rootView;
    this.debugInfoContainer = debugInfoContainer;
    this.inputKeyboard = inputKeyboard;
    this.showInputIcon = showInputIcon;
    this.vipHdTips = vipHdTips;
    this.vipTips = vipTips;
    this.previewWinNormal = previewWinNormal;
    this.pcGuidePanel = pcGuidePanel;
    this.roomPanel = roomPanel;
    this.toolLayout = toolLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPageViewWinPortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPageViewWinPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is always false, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.preview_page_view_win_port, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPageViewWinPortBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the error path, skipping later lookups and
    // the constructor.
    missingId: {
      id = R.id.debugInfoContainer;
      FrameLayout debugInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoContainer == null) {
        break missingId;
      }

      id = R.id.input_keyboard;
      View inputKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (inputKeyboard == null) {
        break missingId;
      }
      // Binding the included layout can throw its own missing-view error before the rest of this
      // layout is checked.
      PreviewInputViewBinding binding_inputKeyboard = PreviewInputViewBinding.bind(inputKeyboard);

      id = R.id.iv_show_input;
      ImageView showInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (showInputIcon == null) {
        break missingId;
      }

      id = R.id.preview_vip_hd_tips;
      View vipHdTips = ViewBindings.findChildViewById(rootView, id);
      if (vipHdTips == null) {
        break missingId;
      }
      PreviewVipHdTipsBinding binding_vipHdTips = PreviewVipHdTipsBinding.bind(vipHdTips);

      id = R.id.preview_vip_tips;
      View vipTips = ViewBindings.findChildViewById(rootView, id);
      if (vipTips == null) {
        break missingId;
      }
      PreviewVipTipsBinding binding_vipTips = PreviewVipTipsBinding.bind(vipTips);

      id = R.id.preview_win_normal;
      FrameLayout previewWinNormal = ViewBindings.findChildViewById(rootView, id);
      if (previewWinNormal == null) {
        break missingId;
      }

      id = R.id.viewPCGuidePanel;
      FrameLayout pcGuidePanel = ViewBindings.findChildViewById(rootView, id);
      if (pcGuidePanel == null) {
        break missingId;
      }

      id = R.id.view_room_panel;
      ViewStub roomPanel = ViewBindings.findChildViewById(rootView, id);
      if (roomPanel == null) {
        break missingId;
      }

      id = R.id.window_tool_layout;
      ToolLayoutWinPort toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a FrameLayout throws ClassCastException here even when
      // all children were found.
      return new PreviewPageViewWinPortBinding((FrameLayout) rootView, debugInfoContainer,
          binding_inputKeyboard, showInputIcon, binding_vipHdTips, binding_vipTips,
          previewWinNormal, pcGuidePanel, roomPanel, toolLayout);
    }
    // Example: debugInfoContainer found but input_keyboard absent leaves id at
    // R.id.input_keyboard, so the message ends with that full package:id/input_keyboard resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
