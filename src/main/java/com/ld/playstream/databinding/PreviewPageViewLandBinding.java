/*
 * Wraps the preview_page_view_land layout in a holder for its debug container, tool layout, two
 * nested tip holders, guide panel and room panel stub. inflate builds the tree and hands the root
 * to bind. bind looks up each required child by id in a fixed order, wraps the two tip views in
 * their own holder classes, and fails with the first missing id. The root itself doubles as the
 * root field.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.ToolLayoutLand;

public final class PreviewPageViewLandBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout debugInfoContainer;

  @NonNull
  public final ToolLayoutLand deviceToolLayout;

  /**
   * Same object as rootView, taken by cast rather than lookup because the child search does not
   * match the root view itself.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * A nested holder built from the view found under preview_vip_hd_tips, not a view itself.
   */
  @NonNull
  public final PreviewVipHdTipsBinding vipHdTips;

  @NonNull
  public final PreviewVipTipsBinding vipTips;

  @NonNull
  public final FrameLayout pcGuidePanel;

  /**
   * Keeps the ViewStub object; once the stub is inflated it removes itself from the hierarchy, so
   * the panel must be reached through the view that ViewStub.inflate returns, not through this
   * field.
   */
  @NonNull
  public final ViewStub roomPanelStub;

  public PreviewPageViewLandBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout debugInfoContainer, @NonNull ToolLayoutLand deviceToolLayout,
      @NonNull FrameLayout root, @NonNull PreviewVipHdTipsBinding vipHdTips,
      @NonNull PreviewVipTipsBinding vipTips, @NonNull FrameLayout pcGuidePanel,
      @NonNull ViewStub roomPanelStub) {
    this.rootView = rootView;
    this.debugInfoContainer = debugInfoContainer;
    this.deviceToolLayout = deviceToolLayout;
    this.root = root;
    this.vipHdTips = vipHdTips;
    this.vipTips = vipTips;
    this.pcGuidePanel = pcGuidePanel;
    this.roomPanelStub = roomPanelStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPageViewLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPageViewLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_page_view_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPageViewLandBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Order is debugInfoContainer, device_tool_layout, preview_vip_hd_tips, preview_vip_tips,
    // viewPCGuidePanel, view_room_panel; the first one missing ends the block and is named in the
    // error.
    missingId: {
      id = R.id.debugInfoContainer;
      FrameLayout debugInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoContainer == null) {
        break missingId;
      }

      id = R.id.device_tool_layout;
      ToolLayoutLand deviceToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceToolLayout == null) {
        break missingId;
      }

      // This cast runs before the tip and panel lookups, so a root that is not a FrameLayout
      // throws ClassCastException even when one of those later views is missing.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.preview_vip_hd_tips;
      View vipHdTips = ViewBindings.findChildViewById(rootView, id);
      if (vipHdTips == null) {
        break missingId;
      }
      // The found view is passed to the tip holder's own bind, and only that holder is stored, not
      // the raw view.
      PreviewVipHdTipsBinding binding_vipHdTips = PreviewVipHdTipsBinding.bind(vipHdTips);

      id = R.id.preview_vip_tips;
      View vipTips = ViewBindings.findChildViewById(rootView, id);
      if (vipTips == null) {
        break missingId;
      }
      PreviewVipTipsBinding binding_vipTips = PreviewVipTipsBinding.bind(vipTips);

      id = R.id.viewPCGuidePanel;
      FrameLayout pcGuidePanel = ViewBindings.findChildViewById(rootView, id);
      if (pcGuidePanel == null) {
        break missingId;
      }

      id = R.id.view_room_panel;
      ViewStub roomPanelStub = ViewBindings.findChildViewById(rootView, id);
      if (roomPanelStub == null) {
        break missingId;
      }

      return new PreviewPageViewLandBinding((FrameLayout) rootView, debugInfoContainer,
          deviceToolLayout, root, binding_vipHdTips, binding_vipTips, pcGuidePanel, roomPanelStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
