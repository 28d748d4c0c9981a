/*
 * Gives typed access to the views of the preview_page_view_win_port_tablet layout. Its two inflate
 * overloads build that layout and pass the root to bind. bind checks ten children one by one,
 * binds the three included sub-layouts through their own binding classes, and stops at the first
 * missing id with a NullPointerException that names it. The fields match the ones in the phone
 * portrait binding, plus a bottom virtual bar, and the tool layout has a different view type, so
 * code shared between the two must handle them apart.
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
import com.prinono.cloud.view.preview.ToolLayoutWinTablet;
import com.prinono.cloud.view.preview.VirtualMenuWinPortTablet;

/**
 * Every field is final and set once, so a binding keeps pointing at the same view objects for its
 * whole life.
 */
public final class PreviewPageViewWinPortTabletBinding implements ViewBinding {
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
   * This reference is the stub, not its inflated content, which replaces the stub in the hierarchy
   * once it is inflated.
   */
  @NonNull
  public final ViewStub roomPanel;

  @NonNull
  public final VirtualMenuWinPortTablet virtualBarBottom;

  /**
   * Typed as ToolLayoutWinTablet; the cast in bind fails if the layout puts a different view class
   * under window_tool_layout.
   */
  @NonNull
  public final ToolLayoutWinTablet toolLayout;

  public PreviewPageViewWinPortTabletBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout debugInfoContainer, @NonNull PreviewInputViewBinding inputKeyboard,
      @NonNull ImageView showInputIcon, @NonNull PreviewVipHdTipsBinding vipHdTips,
      @NonNull PreviewVipTipsBinding vipTips, @NonNull FrameLayout previewWinNormal,
      @NonNull FrameLayout pcGuidePanel, @NonNull ViewStub roomPanel,
      @NonNull VirtualMenuWinPortTablet virtualBarBottom,
      @NonNull ToolLayoutWinTablet toolLayout) {
    this.rootView = rootView;
    this.debugInfoContainer = debugInfoContainer;
    this.inputKeyboard = inputKeyboard;
    this.showInputIcon = showInputIcon;
    this.vipHdTips = vipHdTips;
    this.vipTips = vipTips;
    this.previewWinNormal = previewWinNormal;
    this.pcGuidePanel = pcGuidePanel;
    this.roomPanel = roomPanel;
    this.virtualBarBottom = virtualBarBottom;
    this.toolLayout = toolLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPageViewWinPortTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPageViewWinPortTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, so bind always
    // gets the root and never the parent.
    View root = inflater.inflate(R.layout.preview_page_view_win_port_tablet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPageViewWinPortTabletBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups run in this order, and only the first missing id is reported, even if several are
    // absent.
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
      // An included layout missing one of its own required views fails here, in that binding's
      // bind.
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

      id = R.id.virtual_bar_bottom;
      // Checked after the shared views, so a layout lacking virtual_bar_bottom passes nine lookups
      // before failing here.
      VirtualMenuWinPortTablet virtualBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (virtualBarBottom == null) {
        break missingId;
      }

      id = R.id.window_tool_layout;
      ToolLayoutWinTablet toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException only at this point, after all
      // ten lookups pass.
      return new PreviewPageViewWinPortTabletBinding((FrameLayout) rootView, debugInfoContainer,
          binding_inputKeyboard, showInputIcon, binding_vipHdTips, binding_vipTips,
          previewWinNormal, pcGuidePanel, roomPanel, virtualBarBottom, toolLayout);
    }
    // getResourceName turns the stored id into a package:id/name string, for example ending in
    // id/virtual_bar_bottom when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
