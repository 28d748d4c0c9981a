/*
 * Binds the landscape tablet preview layout. Both inflate methods build
 * R.layout.preview_page_view_win_land_tablet and pass its root to bind. bind finds ten required
 * children, including a bottom virtual bar and a tablet tool layout, and wraps the input keyboard
 * and the two tip layouts in nested bindings. Everything is kept in final fields. Lookups stop at
 * the first missing id with a NullPointerException naming it, so every field of a bound instance
 * refers to a view found in the inflated tree.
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
import com.prinono.cloud.view.preview.VirtualMenuWinLandTablet;

public final class PreviewPageViewWinLandTabletBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout debugInfoContainer;

  /**
   * Nested binding for the included input layout; its child views are reached through it.
   */
  @NonNull
  public final PreviewInputViewBinding inputKeyboard;

  /**
   * Found under R.id.iv_show_input, which does not match the field name, so a rename in the layout
   * must be matched in bind.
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

  /**
   * References the stub found at bind time; because the field is final it keeps pointing at the
   * stub, so a view inflated from it must be taken from the stub's inflate result.
   */
  @NonNull
  public final ViewStub viewRoomPanel;

  /**
   * Looked up under R.id.virtual_bar_bottom and cast to VirtualMenuWinLandTablet by the generic
   * lookup, so a view of another type under that id fails with ClassCastException.
   */
  @NonNull
  public final VirtualMenuWinLandTablet virtualBarBottom;

  @NonNull
  public final ToolLayoutWinTablet windowToolLayout;

  /**
   * Only assigns references; bind is the path that checks each view exists.
   */
  public PreviewPageViewWinLandTabletBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout debugInfoContainer, @NonNull PreviewInputViewBinding inputKeyboard,
      @NonNull ImageView showInput, @NonNull PreviewVipHdTipsBinding previewVipHdTips,
      @NonNull PreviewVipTipsBinding previewVipTips, @NonNull FrameLayout previewWinNormal,
      @NonNull FrameLayout viewPCGuidePanel, @NonNull ViewStub viewRoomPanel,
      @NonNull VirtualMenuWinLandTablet virtualBarBottom,
      @NonNull ToolLayoutWinTablet windowToolLayout) {
    this.rootView = rootView;
    this.debugInfoContainer = debugInfoContainer;
    this.inputKeyboard = inputKeyboard;
    this.showInput = showInput;
    this.previewVipHdTips = previewVipHdTips;
    this.previewVipTips = previewVipTips;
    this.previewWinNormal = previewWinNormal;
    this.viewPCGuidePanel = viewPCGuidePanel;
    this.viewRoomPanel = viewRoomPanel;
    this.virtualBarBottom = virtualBarBottom;
    this.windowToolLayout = windowToolLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPageViewWinLandTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPageViewWinLandTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root itself is returned; the addView below
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.preview_page_view_win_land_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPageViewWinLandTabletBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves it naming the first missing view.
    int id;
    missingId: {
      id = R.id.debugInfoContainer;
      FrameLayout debugInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoContainer == null) {
        break missingId;
      }

      id = R.id.input_keyboard;
      // The included keyboard layout is fetched as a plain View and bound separately; that bind
      // can throw for its own missing children before the later lookups here run.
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

      id = R.id.virtual_bar_bottom;
      VirtualMenuWinLandTablet virtualBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (virtualBarBottom == null) {
        break missingId;
      }

      // Last lookup: a layout missing only this view fails after the other nine lookups have
      // succeeded.
      id = R.id.window_tool_layout;
      ToolLayoutWinTablet windowToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowToolLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast is unchecked, so the root must be
      // a FrameLayout.
      return new PreviewPageViewWinLandTabletBinding((FrameLayout) rootView, debugInfoContainer,
          binding_inputKeyboard, showInput, binding_previewVipHdTips, binding_previewVipTips,
          previewWinNormal, viewPCGuidePanel, viewRoomPanel, virtualBarBottom, windowToolLayout);
    }
    // For example, if virtual_bar_bottom is absent, eight lookups succeed, the ninth breaks,
    // window_tool_layout is never looked up, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
