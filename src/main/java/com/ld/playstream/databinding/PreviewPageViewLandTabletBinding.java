/*
 * Wraps the preview_page_view_land_tablet layout in a holder that gives typed access to its debug
 * container, tablet tool layout, guide panel and room panel stub, plus two nested tip holders.
 * inflate creates the tree and hands the root to bind. bind searches for each required child by id
 * in a fixed sequence, turns the two tip views into holders of their own, and throws with the
 * first id it cannot find.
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
import com.prinono.cloud.view.preview.ToolLayoutTablet;

public final class PreviewPageViewLandTabletBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout debugInfoContainer;

  @NonNull
  public final ToolLayoutTablet deviceToolLayout;

  /**
   * Refers to rootView itself, obtained by casting, since the child search looks only below the
   * root and would not return it.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final PreviewVipHdTipsBinding vipHdTips;

  /**
   * Holder produced by binding the view under preview_vip_tips, not the view itself.
   */
  @NonNull
  public final PreviewVipTipsBinding vipTips;

  @NonNull
  public final FrameLayout pcGuidePanel;

  /**
   * Holds the stub as found; inflating a ViewStub replaces it in the hierarchy, so after that the
   * inflated panel is the view that ViewStub.inflate returned and this reference is no longer on
   * screen.
   */
  @NonNull
  public final ViewStub roomPanelStub;

  public PreviewPageViewLandTabletBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout debugInfoContainer, @NonNull ToolLayoutTablet deviceToolLayout,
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
  public static PreviewPageViewLandTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPageViewLandTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_page_view_land_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPageViewLandTabletBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Sequence is debugInfoContainer, device_tool_layout, preview_vip_hd_tips, preview_vip_tips,
    // viewPCGuidePanel, view_room_panel; if both tip ids are absent, id still holds
    // preview_vip_hd_tips when the block exits.
    missingId: {
      id = R.id.debugInfoContainer;
      FrameLayout debugInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoContainer == null) {
        break missingId;
      }

      id = R.id.device_tool_layout;
      ToolLayoutTablet deviceToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceToolLayout == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a non-FrameLayout root throws ClassCastException
      // even if a later view is also missing.
      FrameLayout root = (FrameLayout) rootView;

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
      // The raw tip view is wrapped through its own holder's bind, and only that holder reaches
      // the constructor.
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

      return new PreviewPageViewLandTabletBinding((FrameLayout) rootView, debugInfoContainer,
          deviceToolLayout, root, binding_vipHdTips, binding_vipTips, pcGuidePanel, roomPanelStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
