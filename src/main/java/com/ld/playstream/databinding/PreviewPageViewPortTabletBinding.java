/*
 * Binds the portrait tablet preview layout. inflate builds R.layout.preview_page_view_port_tablet
 * and passes its root to bind. bind casts that root to FrameLayout and exposes it twice, as
 * rootView and as rootLayout. It also finds six required children and wraps the two included tip
 * layouts in nested bindings. A missing child stops binding with a NullPointerException naming the
 * first id that failed.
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

public final class PreviewPageViewPortTabletBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout debugInfoContainer;

  @NonNull
  public final ToolLayoutTablet deviceToolPortLayout;

  /**
   * Same object as rootView whenever the instance comes from bind, because bind passes its single
   * cast root for both parameters.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final PreviewVipHdTipsBinding previewVipHdTips;

  @NonNull
  public final PreviewVipTipsBinding previewVipTips;

  @NonNull
  public final FrameLayout viewPCGuidePanel;

  @NonNull
  public final ViewStub viewRoomPanel;

  /**
   * Does not check that rootView and rootLayout are the same view; only bind ensures that.
   */
  public PreviewPageViewPortTabletBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout debugInfoContainer, @NonNull ToolLayoutTablet deviceToolPortLayout,
      @NonNull FrameLayout rootLayout, @NonNull PreviewVipHdTipsBinding previewVipHdTips,
      @NonNull PreviewVipTipsBinding previewVipTips, @NonNull FrameLayout viewPCGuidePanel,
      @NonNull ViewStub viewRoomPanel) {
    this.rootView = rootView;
    this.debugInfoContainer = debugInfoContainer;
    this.deviceToolPortLayout = deviceToolPortLayout;
    this.rootLayout = rootLayout;
    this.previewVipHdTips = previewVipHdTips;
    this.previewVipTips = previewVipTips;
    this.viewPCGuidePanel = viewPCGuidePanel;
    this.viewRoomPanel = viewRoomPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPageViewPortTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPageViewPortTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself comes back; the addView below attaches
    // it only when requested.
    View root = inflater.inflate(R.layout.preview_page_view_port_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPageViewPortTabletBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error after the labeled block names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.debugInfoContainer;
      FrameLayout debugInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoContainer == null) {
        break missingId;
      }

      id = R.id.device_tool_port_layout;
      ToolLayoutTablet deviceToolPortLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceToolPortLayout == null) {
        break missingId;
      }

      // The root view itself is also exposed as a separate field
      FrameLayout rootLayout = (FrameLayout) rootView;

      // The root has already been cast by now, so a root that is not a FrameLayout fails with
      // ClassCastException after the first two lookups, unlike the sibling bindings, which cast
      // only on return.
      id = R.id.preview_vip_hd_tips;
      View previewVipHdTips = ViewBindings.findChildViewById(rootView, id);
      if (previewVipHdTips == null) {
        break missingId;
      }
      // The included layout's root is bound on its own, and that bind can throw for a child
      // missing inside it.
      PreviewVipHdTipsBinding binding_previewVipHdTips = PreviewVipHdTipsBinding.bind(previewVipHdTips);

      id = R.id.preview_vip_tips;
      View previewVipTips = ViewBindings.findChildViewById(rootView, id);
      if (previewVipTips == null) {
        break missingId;
      }
      PreviewVipTipsBinding binding_previewVipTips = PreviewVipTipsBinding.bind(previewVipTips);

      id = R.id.viewPCGuidePanel;
      FrameLayout viewPCGuidePanel = ViewBindings.findChildViewById(rootView, id);
      if (viewPCGuidePanel == null) {
        break missingId;
      }

      id = R.id.view_room_panel;
      ViewStub viewRoomPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewRoomPanel == null) {
        break missingId;
      }

      // rootLayout fills both root slots; every lookup has succeeded by this point.
      return new PreviewPageViewPortTabletBinding(rootLayout, debugInfoContainer,
          deviceToolPortLayout, rootLayout, binding_previewVipHdTips, binding_previewVipTips,
          viewPCGuidePanel, viewRoomPanel);
    }
    // For example, if view_room_panel is absent, the first five lookups succeed and the message
    // ends with the resource name of R.id.view_room_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
