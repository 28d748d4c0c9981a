/*
 * Binds the landscape preview layout. Both inflate methods build
 * R.layout.preview_page_view_win_land and pass its root to bind. bind finds nine required children
 * in a fixed order and wraps the input keyboard and the two tip layouts, which are included
 * layouts, in their own bindings. The results go into final fields. The first id not found ends
 * binding with a NullPointerException naming it, so an instance from bind never has an unset
 * field.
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
import com.prinono.cloud.view.preview.ToolLayoutWinLand;

public final class PreviewPageViewWinLandBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout debugInfoContainer;

  /**
   * Binding over the included input layout; its inner views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final PreviewInputViewBinding inputKeyboard;

  /**
   * Found under R.id.iv_show_input, an id that differs from the field name, so a rename in the
   * layout must be matched in bind.
   */
  @NonNull
  public final ImageView showInput;

  @NonNull
  public final PreviewVipHdTipsBinding previewVipHdTips;

  @NonNull
  public final PreviewVipTipsBinding previewVipTips;

  @NonNull
  public final FrameLayout previewWinNormal;

  @NonNull
  public final FrameLayout viewPCGuidePanel;

  @NonNull
  public final ViewStub viewRoomPanel;

  /**
   * Looked up last in bind, so a layout lacking it fails only after all other lookups succeed.
   */
  @NonNull
  public final ToolLayoutWinLand windowToolLayout;

  /**
   * Stores references only; nothing is looked up or validated here.
   */
  public PreviewPageViewWinLandBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout debugInfoContainer, @NonNull PreviewInputViewBinding inputKeyboard,
      @NonNull ImageView showInput, @NonNull PreviewVipHdTipsBinding previewVipHdTips,
      @NonNull PreviewVipTipsBinding previewVipTips, @NonNull FrameLayout previewWinNormal,
      @NonNull FrameLayout viewPCGuidePanel, @NonNull ViewStub viewRoomPanel,
      @NonNull ToolLayoutWinLand windowToolLayout) {
    this.rootView = rootView;
    this.debugInfoContainer = debugInfoContainer;
    this.inputKeyboard = inputKeyboard;
    this.showInput = showInput;
    this.previewVipHdTips = previewVipHdTips;
    this.previewVipTips = previewVipTips;
    this.previewWinNormal = previewWinNormal;
    this.viewPCGuidePanel = viewPCGuidePanel;
    this.viewRoomPanel = viewRoomPanel;
    this.windowToolLayout = windowToolLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPageViewWinLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPageViewWinLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the inflated root; the parent still
    // lets the inflater create matching layout params, and the addView below attaches only on
    // request.
    View root = inflater.inflate(R.layout.preview_page_view_win_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPageViewWinLandBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that failed.
    int id;
    missingId: {
      id = R.id.debugInfoContainer;
      FrameLayout debugInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoContainer == null) {
        break missingId;
      }

      id = R.id.input_keyboard;
      // The included keyboard layout is found as a plain View and bound on its own; its bind can
      // throw for a child missing inside it before the remaining lookups here run.
      View inputKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (inputKeyboard == null) {
        break missingId;
      }
      PreviewInputViewBinding binding_inputKeyboard = PreviewInputViewBinding.bind(inputKeyboard);

      id = R.id.iv_show_input;
      ImageView showInput = ViewBindings.findChildViewById(rootView, id);
      if (showInput == null) {
        break missingId;
      }

      id = R.id.preview_vip_hd_tips;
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

      id = R.id.preview_win_normal;
      FrameLayout previewWinNormal = ViewBindings.findChildViewById(rootView, id);
      if (previewWinNormal == null) {
        break missingId;
      }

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

      id = R.id.window_tool_layout;
      ToolLayoutWinLand windowToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowToolLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the unchecked cast requires a FrameLayout
      // root.
      return new PreviewPageViewWinLandBinding((FrameLayout) rootView, debugInfoContainer,
          binding_inputKeyboard, showInput, binding_previewVipHdTips, binding_previewVipTips,
          previewWinNormal, viewPCGuidePanel, viewRoomPanel, windowToolLayout);
    }
    // For example, if preview_win_normal is missing, five lookups succeed, the sixth breaks, the
    // last three never run, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
