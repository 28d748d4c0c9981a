/*
 * Binds the portrait preview layout. inflate builds R.layout.preview_page_view_port and passes its
 * root to bind. bind finds six required children in order, wraps the two included tip layouts in
 * their own bindings, and stores everything in final fields. The first child that cannot be found
 * ends binding with a NullPointerException naming its id.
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
import com.prinono.cloud.view.preview.ToolLayoutPort;

public final class PreviewPageViewPortBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout debugInfoContainer;

  /**
   * Looked up under R.id.device_tool_port_layout, not an id matching the field name, so changes to
   * that id in the layout must be made here too.
   */
  @NonNull
  public final ToolLayoutPort devicePortLayout;

  /**
   * Binding over the included tip layout's root; its children are reached through it rather than
   * through fields of this class.
   */
  @NonNull
  public final PreviewVipHdTipsBinding previewVipHdTips;

  @NonNull
  public final PreviewVipTipsBinding previewVipTips;

  @NonNull
  public final FrameLayout viewPCGuidePanel;

  @NonNull
  public final ViewStub viewRoomPanel;

  public PreviewPageViewPortBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout debugInfoContainer, @NonNull ToolLayoutPort devicePortLayout,
      @NonNull PreviewVipHdTipsBinding previewVipHdTips,
      @NonNull PreviewVipTipsBinding previewVipTips, @NonNull FrameLayout viewPCGuidePanel,
      @NonNull ViewStub viewRoomPanel) {
    this.rootView = rootView;
    this.debugInfoContainer = debugInfoContainer;
    this.devicePortLayout = devicePortLayout;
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
  public static PreviewPageViewPortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPageViewPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflated root, not the parent, comes back; the
    // manual addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.preview_page_view_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPageViewPortBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.debugInfoContainer;
      FrameLayout debugInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoContainer == null) {
        break missingId;
      }

      id = R.id.device_tool_port_layout;
      ToolLayoutPort devicePortLayout = ViewBindings.findChildViewById(rootView, id);
      if (devicePortLayout == null) {
        break missingId;
      }

      id = R.id.preview_vip_hd_tips;
      // The include's root is taken as a plain View and wrapped by its own bind, which may throw
      // for a child missing inside the included layout.
      View previewVipHdTips = ViewBindings.findChildViewById(rootView, id);
      if (previewVipHdTips == null) {
        break missingId;
      }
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

      // Reached only when all six lookups succeed; the root cast is unchecked, so a root that is
      // not a FrameLayout throws ClassCastException here.
      return new PreviewPageViewPortBinding((FrameLayout) rootView, debugInfoContainer,
          devicePortLayout, binding_previewVipHdTips, binding_previewVipTips, viewPCGuidePanel,
          viewRoomPanel);
    }
    // For example, if viewPCGuidePanel is missing, four lookups succeed, the fifth breaks with id
    // set to R.id.viewPCGuidePanel, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
