/*
 * Binds the game menu layout: a FrameLayout root, a LinearLayout named menu and seven TextViews
 * for entering, exiting and the menu entries. inflate builds the layout from resources and passes
 * its root to bind. bind resolves each of the eight children by id in a fixed order and only then
 * calls the constructor. A missing child stops the lookup at once and is reported by its resource
 * name in a NullPointerException, so a binding that bind returns has every field set.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class GameMenuViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView enterGame;

  @NonNull
  public final TextView exitGame;

  @NonNull
  public final TextView keyGesture;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final TextView menuGesture;

  @NonNull
  public final TextView menuKey;

  @NonNull
  public final TextView menuQuit;

  @NonNull
  public final TextView menuSetting;

  /**
   * Assigns without checking, so callers that skip bind must supply views from this layout
   * themselves.
   */
  public GameMenuViewBinding(@NonNull FrameLayout rootView, @NonNull TextView enterGame,
      @NonNull TextView exitGame, @NonNull TextView keyGesture, @NonNull LinearLayout menu,
      @NonNull TextView menuGesture, @NonNull TextView menuKey, @NonNull TextView menuQuit,
      @NonNull TextView menuSetting) {
    this.rootView = rootView;
    this.enterGame = enterGame;
    this.exitGame = exitGame;
    this.keyGesture = keyGesture;
    this.menu = menu;
    this.menuGesture = menuGesture;
    this.menuKey = menuKey;
    this.menuQuit = menuQuit;
    this.menuSetting = menuSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater, and the root is added afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.game_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMenuViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    // The lookups run in field order, and only the first absent one is named. For example, if both
    // menu and menu_quit are absent, the lookup stops at menu, the fourth check, and the message
    // names menu alone.
    missingId: {
      id = R.id.enter_game;
      TextView enterGame = ViewBindings.findChildViewById(rootView, id);
      if (enterGame == null) {
        break missingId;
      }

      id = R.id.exit_game;
      TextView exitGame = ViewBindings.findChildViewById(rootView, id);
      if (exitGame == null) {
        break missingId;
      }

      id = R.id.key_gesture;
      TextView keyGesture = ViewBindings.findChildViewById(rootView, id);
      if (keyGesture == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menu_gesture;
      TextView menuGesture = ViewBindings.findChildViewById(rootView, id);
      if (menuGesture == null) {
        break missingId;
      }

      id = R.id.menu_key;
      TextView menuKey = ViewBindings.findChildViewById(rootView, id);
      if (menuKey == null) {
        break missingId;
      }

      id = R.id.menu_quit;
      TextView menuQuit = ViewBindings.findChildViewById(rootView, id);
      if (menuQuit == null) {
        break missingId;
      }

      id = R.id.menu_setting;
      TextView menuSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuSetting == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException even
      // after every child was found.
      return new GameMenuViewBinding((FrameLayout) rootView, enterGame, exitGame, keyGesture, menu,
          menuGesture, menuKey, menuQuit, menuSetting);
    }
    // id still holds the value last assigned before the break, which is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
