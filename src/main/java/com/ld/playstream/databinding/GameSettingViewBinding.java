/*
 * Binds the game_setting_view layout: a FrameLayout root with a back image, three WJToggleButton
 * toggles, three Switch controls, a tip image and a text label, each exposed as a final field. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks the nine children up
 * one at a time in a fixed order and builds the binding only when every one is found.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.WJToggleButton;

public final class GameSettingViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final WJToggleButton gameMode;

  @NonNull
  public final Switch gameMute;

  @NonNull
  public final WJToggleButton gameVoice;

  @NonNull
  public final Switch gameZoomAllow;

  @NonNull
  public final WJToggleButton netDelayShow;

  @NonNull
  public final ImageView screenTips;

  @NonNull
  public final TextView tabSettingText;

  @NonNull
  public final Switch virtualMouse;

  /**
   * Stores the given views as they are, with no lookup or null check, so views passed here
   * directly skip the checks that bind makes.
   */
  public GameSettingViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull WJToggleButton gameMode, @NonNull Switch gameMute, @NonNull WJToggleButton gameVoice,
      @NonNull Switch gameZoomAllow, @NonNull WJToggleButton netDelayShow,
      @NonNull ImageView screenTips, @NonNull TextView tabSettingText,
      @NonNull Switch virtualMouse) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.gameMode = gameMode;
    this.gameMute = gameMute;
    this.gameVoice = gameVoice;
    this.gameZoomAllow = gameZoomAllow;
    this.netDelayShow = netDelayShow;
    this.screenTips = screenTips;
    this.tabSettingText = tabSettingText;
    this.virtualMouse = virtualMouse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching happens
    // afterwards through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.game_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one leaves the block with its id.
    int id;
    // The label lets any failed lookup jump past the constructor call while id still holds the id
    // last tried. The error therefore names the first missing view in this order: with both
    // btn_back and game_mode absent, only btn_back is reported.
    missingId: {
      id = R.id.btn_back;
      // The generic lookup result is cast to the declared type on assignment, so a child with the
      // right id but another view class throws ClassCastException instead of reaching the
      // missing-id path.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.game_mode;
      WJToggleButton gameMode = ViewBindings.findChildViewById(rootView, id);
      if (gameMode == null) {
        break missingId;
      }

      id = R.id.game_mute;
      Switch gameMute = ViewBindings.findChildViewById(rootView, id);
      if (gameMute == null) {
        break missingId;
      }

      id = R.id.game_voice;
      WJToggleButton gameVoice = ViewBindings.findChildViewById(rootView, id);
      if (gameVoice == null) {
        break missingId;
      }

      id = R.id.game_zoom_allow;
      Switch gameZoomAllow = ViewBindings.findChildViewById(rootView, id);
      if (gameZoomAllow == null) {
        break missingId;
      }

      id = R.id.net_delay_show;
      WJToggleButton netDelayShow = ViewBindings.findChildViewById(rootView, id);
      if (netDelayShow == null) {
        break missingId;
      }

      id = R.id.screen_tips;
      ImageView screenTips = ViewBindings.findChildViewById(rootView, id);
      if (screenTips == null) {
        break missingId;
      }

      id = R.id.tab_setting_text;
      TextView tabSettingText = ViewBindings.findChildViewById(rootView, id);
      if (tabSettingText == null) {
        break missingId;
      }

      id = R.id.virtual_mouse;
      Switch virtualMouse = ViewBindings.findChildViewById(rootView, id);
      if (virtualMouse == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so binding a root of another class throws
      // ClassCastException even when all children are found.
      return new GameSettingViewBinding((FrameLayout) rootView, btnBack, gameMode, gameMute,
          gameVoice, gameZoomAllow, netDelayShow, screenTips, tabSettingText, virtualMouse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
