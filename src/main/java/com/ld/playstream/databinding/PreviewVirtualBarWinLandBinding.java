/*
 * Wraps an inflated preview_virtual_bar_win_land view tree and keeps direct references to its root
 * FrameLayout and fifteen required child views, so callers need no repeated findViewById calls.
 * Either inflate overload builds the tree and passes it to bind. bind resolves every child by id
 * in a fixed order and calls the constructor only once all of them are found. The fields are final
 * and set once, so an instance stays tied to the one tree it was bound against.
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
import com.ld.projectcore.view.VerticalIconTextView;
import com.prinono.cloud.view.preview.VideoBarLayout;
import com.ruffian.library.widget.RFrameLayout;

public final class PreviewVirtualBarWinLandBinding implements ViewBinding {
  /**
   * The view that bind received and getRoot returns; bind casts it to FrameLayout, so the layout's
   * top-level element must be one or binding fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Resolved from the id barScrollMenuView, so searching the layout for the field name will not
   * find it.
   */
  @NonNull
  public final ImageView scrollMenuView;

  @NonNull
  public final RFrameLayout fullScreenButton;

  @NonNull
  public final RFrameLayout gameButton;

  @NonNull
  public final RFrameLayout keySettingButton;

  @NonNull
  public final RFrameLayout windowsBackButton;

  @NonNull
  public final RFrameLayout windowsDebugButton;

  @NonNull
  public final RFrameLayout windowsKeyboardButton;

  @NonNull
  public final RFrameLayout windowsMoreButton;

  @NonNull
  public final RFrameLayout windowsSwitchButton;

  @NonNull
  public final VerticalIconTextView inputIcon;

  @NonNull
  public final VerticalIconTextView screenIcon;

  @NonNull
  public final VerticalIconTextView gameMenu;

  @NonNull
  public final ImageView windowsDebugMenu;

  @NonNull
  public final VerticalIconTextView windowsMoreMenu;

  @NonNull
  public final VideoBarLayout virtualBarView;

  /**
   * Only stores references and checks nothing; the promise that no field is null comes from bind,
   * so direct callers must pass real views.
   */
  public PreviewVirtualBarWinLandBinding(@NonNull FrameLayout root,
      @NonNull ImageView scrollMenuView, @NonNull RFrameLayout fullScreenButton,
      @NonNull RFrameLayout gameButton, @NonNull RFrameLayout keySettingButton,
      @NonNull RFrameLayout windowsBackButton, @NonNull RFrameLayout windowsDebugButton,
      @NonNull RFrameLayout windowsKeyboardButton, @NonNull RFrameLayout windowsMoreButton,
      @NonNull RFrameLayout windowsSwitchButton, @NonNull VerticalIconTextView inputIcon,
      @NonNull VerticalIconTextView screenIcon, @NonNull VerticalIconTextView gameMenu,
      @NonNull ImageView windowsDebugMenu, @NonNull VerticalIconTextView windowsMoreMenu,
      @NonNull VideoBarLayout virtualBarView) {
    this.root = root;
    this.scrollMenuView = scrollMenuView;
    this.fullScreenButton = fullScreenButton;
    this.gameButton = gameButton;
    this.keySettingButton = keySettingButton;
    this.windowsBackButton = windowsBackButton;
    this.windowsDebugButton = windowsDebugButton;
    this.windowsKeyboardButton = windowsKeyboardButton;
    this.windowsMoreButton = windowsMoreButton;
    this.windowsSwitchButton = windowsSwitchButton;
    this.inputIcon = inputIcon;
    this.screenIcon = screenIcon;
    this.gameMenu = gameMenu;
    this.windowsDebugMenu = windowsDebugMenu;
    this.windowsMoreMenu = windowsMoreMenu;
    this.virtualBarView = virtualBarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreviewVirtualBarWinLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout_* attributes get no parent-built
    // LayoutParams and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVirtualBarWinLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attaching lets it build LayoutParams for the
    // parent's type without adding the view; addView does the attach only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.preview_virtual_bar_win_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PreviewVirtualBarWinLandBinding bind(@NonNull View rootView) {
    int id;
    // Every break missingId skips the return and lands on the error path below, so the first id
    // not found ends the search and later ids are never tried.
    missingId: {
      id = R.id.barScrollMenuView;
      // findChildViewById is generic; if the layout gives this id to a view of another type, the
      // assignment fails with a ClassCastException rather than a null.
      ImageView scrollMenuView = ViewBindings.findChildViewById(rootView, id);
      if (scrollMenuView == null) {
        break missingId;
      }

      id = R.id.btn_full_screen;
      RFrameLayout fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.btn_game;
      RFrameLayout gameButton = ViewBindings.findChildViewById(rootView, id);
      if (gameButton == null) {
        break missingId;
      }

      id = R.id.btn_key_setting;
      RFrameLayout keySettingButton = ViewBindings.findChildViewById(rootView, id);
      if (keySettingButton == null) {
        break missingId;
      }

      id = R.id.btn_windows_back;
      RFrameLayout windowsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (windowsBackButton == null) {
        break missingId;
      }

      id = R.id.btn_windows_debug;
      RFrameLayout windowsDebugButton = ViewBindings.findChildViewById(rootView, id);
      if (windowsDebugButton == null) {
        break missingId;
      }

      id = R.id.btn_windows_keyboard;
      RFrameLayout windowsKeyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (windowsKeyboardButton == null) {
        break missingId;
      }

      id = R.id.btn_windows_more;
      RFrameLayout windowsMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (windowsMoreButton == null) {
        break missingId;
      }

      id = R.id.btn_windows_switch;
      RFrameLayout windowsSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (windowsSwitchButton == null) {
        break missingId;
      }

      id = R.id.iv_input;
      VerticalIconTextView inputIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputIcon == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      VerticalIconTextView screenIcon = ViewBindings.findChildViewById(rootView, id);
      if (screenIcon == null) {
        break missingId;
      }

      id = R.id.menu_game;
      VerticalIconTextView gameMenu = ViewBindings.findChildViewById(rootView, id);
      if (gameMenu == null) {
        break missingId;
      }

      id = R.id.menu_windows_debug;
      ImageView windowsDebugMenu = ViewBindings.findChildViewById(rootView, id);
      if (windowsDebugMenu == null) {
        break missingId;
      }

      id = R.id.menu_windows_more;
      VerticalIconTextView windowsMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (windowsMoreMenu == null) {
        break missingId;
      }

      id = R.id.virtualBarView;
      VideoBarLayout virtualBarView = ViewBindings.findChildViewById(rootView, id);
      if (virtualBarView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; many neighbouring parameters share the type
      // RFrameLayout, so a swapped argument would still compile.
      return new PreviewVirtualBarWinLandBinding((FrameLayout) rootView, scrollMenuView,
          fullScreenButton, gameButton, keySettingButton, windowsBackButton, windowsDebugButton,
          windowsKeyboardButton, windowsMoreButton, windowsSwitchButton, inputIcon, screenIcon,
          gameMenu, windowsDebugMenu, windowsMoreMenu, virtualBarView);
    }
    // Example: if barScrollMenuView and btn_full_screen are found but btn_game is not, id still
    // holds R.id.btn_game here and the message ends with its name in the form package:id/btn_game.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
