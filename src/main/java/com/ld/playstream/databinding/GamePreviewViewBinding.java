/*
 * Binds the game preview screen: a FrameLayout root with a clickable window prompt, a text input,
 * a mode tip image, a key guide, an interaction view, a video status view, a window tool layout, a
 * window selection panel with its cancel button, and three included layouts that each get their
 * own binding. inflate builds the layout and hands its root to bind. bind resolves each child by
 * id in order, and for each included layout it finds that layout's root and passes it to the
 * matching binding's bind, so one call covers the nested layouts too. previewFrame needs no lookup
 * because it is the root itself.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.interactionview.GameKeyGuideView;
import com.prinono.cloud.view.game.interactionview.InteractionView;
import com.prinono.cloud.view.preview.SimulatorEditText;
import com.prinono.cloud.view.preview.ToolLayoutPCGame;
import com.prinono.cloud.view.preview.VideoStatusView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class GamePreviewViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RLinearLayout clickGameWindow;

  /**
   * Holds the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final SimulatorEditText edit;

  @NonNull
  public final ImageView enterGameModeTips;

  @NonNull
  public final GameKeyGuideView gameKeyGuide;

  @NonNull
  public final InteractionView interactionView;

  /**
   * These three fields are nested bindings rather than views, each built by that binding's own
   * bind from the included root found by id.
   */
  @NonNull
  public final PreviewDebugInfoBinding previewDebugInfo;

  @NonNull
  public final PreviewPageControlTipsBinding previewPageControlTips;

  @NonNull
  public final PreviewPageInputTipsBinding previewPageInputTips;

  @NonNull
  public final RTextView selectWindowCancel;

  @NonNull
  public final FrameLayout selectWindowView;

  @NonNull
  public final VideoStatusView videoStatus;

  @NonNull
  public final ToolLayoutPCGame windowToolLayout;

  /**
   * Stores the fourteen references without checks, so the link between rootView and previewFrame
   * holds only when bind creates the object.
   */
  public GamePreviewViewBinding(@NonNull FrameLayout rootView,
      @NonNull RLinearLayout clickGameWindow, @NonNull FrameLayout previewFrame,
      @NonNull SimulatorEditText edit, @NonNull ImageView enterGameModeTips,
      @NonNull GameKeyGuideView gameKeyGuide, @NonNull InteractionView interactionView,
      @NonNull PreviewDebugInfoBinding previewDebugInfo,
      @NonNull PreviewPageControlTipsBinding previewPageControlTips,
      @NonNull PreviewPageInputTipsBinding previewPageInputTips,
      @NonNull RTextView selectWindowCancel, @NonNull FrameLayout selectWindowView,
      @NonNull VideoStatusView videoStatus, @NonNull ToolLayoutPCGame windowToolLayout) {
    this.rootView = rootView;
    this.clickGameWindow = clickGameWindow;
    this.previewFrame = previewFrame;
    this.edit = edit;
    this.enterGameModeTips = enterGameModeTips;
    this.gameKeyGuide = gameKeyGuide;
    this.interactionView = interactionView;
    this.previewDebugInfo = previewDebugInfo;
    this.previewPageControlTips = previewPageControlTips;
    this.previewPageInputTips = previewPageInputTips;
    this.selectWindowCancel = selectWindowCancel;
    this.selectWindowView = selectWindowView;
    this.videoStatus = videoStatus;
    this.windowToolLayout = windowToolLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.game_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePreviewViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    // Lookups run in field order. For example, a root missing both edit and video_status stops at
    // edit, the second lookup, and names only that id.
    missingId: {
      id = R.id.click_game_window;
      RLinearLayout clickGameWindow = ViewBindings.findChildViewById(rootView, id);
      if (clickGameWindow == null) {
        break missingId;
      }

      // There is no id check here, because the root is cast to FrameLayout and reused, so this
      // step can never break out.
      FrameLayout previewFrame = (FrameLayout) rootView;

      id = R.id.edit;
      SimulatorEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.enter_game_mode_tips;
      ImageView enterGameModeTips = ViewBindings.findChildViewById(rootView, id);
      if (enterGameModeTips == null) {
        break missingId;
      }

      id = R.id.game_key_guide;
      GameKeyGuideView gameKeyGuide = ViewBindings.findChildViewById(rootView, id);
      if (gameKeyGuide == null) {
        break missingId;
      }

      id = R.id.interaction_view;
      InteractionView interactionView = ViewBindings.findChildViewById(rootView, id);
      if (interactionView == null) {
        break missingId;
      }

      id = R.id.preview_debug_info;
      // The include is found as a plain View because only its root is needed, and its typed
      // children come from the nested binding below.
      View previewDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (previewDebugInfo == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind throws for its own children
      // propagates from here before later ids of this layout are checked.
      PreviewDebugInfoBinding binding_previewDebugInfo = PreviewDebugInfoBinding.bind(previewDebugInfo);

      id = R.id.preview_page_control_tips;
      View previewPageControlTips = ViewBindings.findChildViewById(rootView, id);
      if (previewPageControlTips == null) {
        break missingId;
      }
      PreviewPageControlTipsBinding binding_previewPageControlTips = PreviewPageControlTipsBinding.bind(previewPageControlTips);

      id = R.id.preview_page_input_tips;
      View previewPageInputTips = ViewBindings.findChildViewById(rootView, id);
      if (previewPageInputTips == null) {
        break missingId;
      }
      PreviewPageInputTipsBinding binding_previewPageInputTips = PreviewPageInputTipsBinding.bind(previewPageInputTips);

      id = R.id.select_window_cancel;
      RTextView selectWindowCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectWindowCancel == null) {
        break missingId;
      }

      id = R.id.select_window_view;
      FrameLayout selectWindowView = ViewBindings.findChildViewById(rootView, id);
      if (selectWindowView == null) {
        break missingId;
      }

      id = R.id.video_status;
      VideoStatusView videoStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoStatus == null) {
        break missingId;
      }

      id = R.id.window_tool_layout;
      ToolLayoutPCGame windowToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowToolLayout == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both fields end up holding the same
      // FrameLayout.
      return new GamePreviewViewBinding((FrameLayout) rootView, clickGameWindow, previewFrame, edit,
          enterGameModeTips, gameKeyGuide, interactionView, binding_previewDebugInfo,
          binding_previewPageControlTips, binding_previewPageInputTips, selectWindowCancel,
          selectWindowView, videoStatus, windowToolLayout);
    }
    // id is the last value assigned before the break, naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
