/*
 * Holds typed references to the views of the game_interaction_view layout: a FrameLayout root and
 * twelve required children, among them the menu, setting, key control and scene switch views,
 * three FrameLayout containers and a crosshair image. Both inflate overloads build the view tree
 * from R.layout.game_interaction_view and pass it to bind. bind resolves each child by ID and
 * calls the constructor, and it can also wrap a tree inflated elsewhere. The binding keeps no
 * other state and attaches no listeners, and a missing child makes bind throw rather than return a
 * partly filled object.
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
import com.prinono.cloud.view.game.interactionview.FloatingMenuView;
import com.prinono.cloud.view.game.interactionview.GameKeyViewStyleControl;
import com.prinono.cloud.view.game.interactionview.GameSettingView;
import com.prinono.cloud.view.game.interactionview.GameViewControl;
import com.prinono.cloud.view.game.interactionview.KeyConfigMenuView;
import com.prinono.cloud.view.game.interactionview.KeyControlView;
import com.prinono.cloud.view.game.interactionview.MenuView;
import com.prinono.cloud.view.game.interactionview.SwitchSceneView;

/**
 * All fields are final and assigned once in the constructor, so a binding always points at one
 * fixed view tree; inflating again yields a new binding rather than updating this one.
 */
public final class GameInteractionViewBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind reaches it by casting the passed view, so the layout's top
   * element must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FloatingMenuView floatMenuView;

  @NonNull
  public final KeyConfigMenuView gameConfigMenuView;

  @NonNull
  public final KeyControlView gameControlView;

  @NonNull
  public final GameSettingView gameSettingView;

  @NonNull
  public final GameViewControl gameViewControlView;

  @NonNull
  public final ImageView ivCrosshair;

  @NonNull
  public final FrameLayout joystickContainer;

  @NonNull
  public final GameKeyViewStyleControl keyStyleSettingView;

  @NonNull
  public final FrameLayout keyboardInputContainer;

  @NonNull
  public final MenuView menuView;

  @NonNull
  public final FrameLayout moveView;

  @NonNull
  public final SwitchSceneView switchSceneView;

  /**
   * Stores the views exactly as given and checks nothing, so a caller other than bind must itself
   * supply non-null views taken from this layout.
   */
  public GameInteractionViewBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingMenuView floatMenuView, @NonNull KeyConfigMenuView gameConfigMenuView,
      @NonNull KeyControlView gameControlView, @NonNull GameSettingView gameSettingView,
      @NonNull GameViewControl gameViewControlView, @NonNull ImageView ivCrosshair,
      @NonNull FrameLayout joystickContainer, @NonNull GameKeyViewStyleControl keyStyleSettingView,
      @NonNull FrameLayout keyboardInputContainer, @NonNull MenuView menuView,
      @NonNull FrameLayout moveView, @NonNull SwitchSceneView switchSceneView) {
    this.rootView = rootView;
    this.floatMenuView = floatMenuView;
    this.gameConfigMenuView = gameConfigMenuView;
    this.gameControlView = gameControlView;
    this.gameSettingView = gameSettingView;
    this.gameViewControlView = gameViewControlView;
    this.ivCrosshair = ivCrosshair;
    this.joystickContainer = joystickContainer;
    this.keyStyleSettingView = keyStyleSettingView;
    this.keyboardInputContainer = keyboardInputContainer;
    this.menuView = menuView;
    this.moveView = moveView;
    this.switchSceneView = switchSceneView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root receives no layout params from a container and is left
   * unattached; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static GameInteractionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root can get layout params of the parent's type. The
   * inflater's attach flag stays false and attaching is done by addView, so bind receives the
   * layout root rather than the parent. When attachToParent is true parent must be non-null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static GameInteractionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_interaction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each child up inside rootView in a fixed order and stops at the first one not found. id
   * is reassigned before every lookup, so when a null result breaks out of the labeled block it
   * still holds the missing view's ID. If iv_crosshair were absent, the five earlier lookups
   * succeed, id is left at R.id.iv_crosshair and the message names that entry.
   */
  @NonNull
  public static GameInteractionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.float_menu_view;
      FloatingMenuView floatMenuView = ViewBindings.findChildViewById(rootView, id);
      if (floatMenuView == null) {
        break missingId;
      }

      id = R.id.game_config_menu_view;
      KeyConfigMenuView gameConfigMenuView = ViewBindings.findChildViewById(rootView, id);
      if (gameConfigMenuView == null) {
        break missingId;
      }

      id = R.id.game_control_view;
      KeyControlView gameControlView = ViewBindings.findChildViewById(rootView, id);
      if (gameControlView == null) {
        break missingId;
      }

      id = R.id.game_setting_view;
      GameSettingView gameSettingView = ViewBindings.findChildViewById(rootView, id);
      if (gameSettingView == null) {
        break missingId;
      }

      id = R.id.game_view_control_view;
      GameViewControl gameViewControlView = ViewBindings.findChildViewById(rootView, id);
      if (gameViewControlView == null) {
        break missingId;
      }

      id = R.id.iv_crosshair;
      ImageView ivCrosshair = ViewBindings.findChildViewById(rootView, id);
      if (ivCrosshair == null) {
        break missingId;
      }

      id = R.id.joystick_container;
      FrameLayout joystickContainer = ViewBindings.findChildViewById(rootView, id);
      if (joystickContainer == null) {
        break missingId;
      }

      id = R.id.key_style_setting_view;
      GameKeyViewStyleControl keyStyleSettingView = ViewBindings.findChildViewById(rootView, id);
      if (keyStyleSettingView == null) {
        break missingId;
      }

      id = R.id.keyboard_input_container;
      FrameLayout keyboardInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardInputContainer == null) {
        break missingId;
      }

      id = R.id.menu_view;
      MenuView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.move_view;
      FrameLayout moveView = ViewBindings.findChildViewById(rootView, id);
      if (moveView == null) {
        break missingId;
      }

      id = R.id.switch_scene_view;
      SwitchSceneView switchSceneView = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups return a view; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new GameInteractionViewBinding((FrameLayout) rootView, floatMenuView,
          gameConfigMenuView, gameControlView, gameSettingView, gameViewControlView, ivCrosshair,
          joystickContainer, keyStyleSettingView, keyboardInputContainer, menuView, moveView,
          switchSceneView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; the
    // failure surfaces as NullPointerException, so a caller catching another exception type will
    // not intercept it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
