/*
 * Binds a preview_virtual_bar_win_port view tree, keeping its root FrameLayout and thirteen
 * required child views in final fields. The inflate overloads create the tree, may attach it, and
 * pass it to bind, which resolves each id in order and builds the instance only after all succeed.
 * This layout binds no full-screen button and no screen icon. If an id is absent, bind throws a
 * NullPointerException naming the first one not found.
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

public final class PreviewVirtualBarWinPortBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to FrameLayout, so the layout's top-level
   * element must be one.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Resolved from the id barScrollMenuView rather than one matching the field name.
   */
  @NonNull
  public final ImageView scrollMenuView;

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
  public final VerticalIconTextView gameMenu;

  @NonNull
  public final ImageView windowsDebugMenu;

  @NonNull
  public final VerticalIconTextView windowsMoreMenu;

  @NonNull
  public final VideoBarLayout virtualBarView;

  /**
   * Stores the references without checks; non-null fields are guaranteed only for instances built
   * through bind.
   */
  public PreviewVirtualBarWinPortBinding(@NonNull FrameLayout root,
      @NonNull ImageView scrollMenuView, @NonNull RFrameLayout gameButton,
      @NonNull RFrameLayout keySettingButton, @NonNull RFrameLayout windowsBackButton,
      @NonNull RFrameLayout windowsDebugButton, @NonNull RFrameLayout windowsKeyboardButton,
      @NonNull RFrameLayout windowsMoreButton, @NonNull RFrameLayout windowsSwitchButton,
      @NonNull VerticalIconTextView inputIcon, @NonNull VerticalIconTextView gameMenu,
      @NonNull ImageView windowsDebugMenu, @NonNull VerticalIconTextView windowsMoreMenu,
      @NonNull VideoBarLayout virtualBarView) {
    this.root = root;
    this.scrollMenuView = scrollMenuView;
    this.gameButton = gameButton;
    this.keySettingButton = keySettingButton;
    this.windowsBackButton = windowsBackButton;
    this.windowsDebugButton = windowsDebugButton;
    this.windowsKeyboardButton = windowsKeyboardButton;
    this.windowsMoreButton = windowsMoreButton;
    this.windowsSwitchButton = windowsSwitchButton;
    this.inputIcon = inputIcon;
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
  public static PreviewVirtualBarWinPortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and without parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVirtualBarWinPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size LayoutParams for the parent's type;
    // the addView below attaches only when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.preview_virtual_bar_win_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static PreviewVirtualBarWinPortBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw below, so the search stops at the first
    // missing id and the later ones go unchecked.
    missingId: {
      id = R.id.barScrollMenuView;
      ImageView scrollMenuView = ViewBindings.findChildViewById(rootView, id);
      if (scrollMenuView == null) {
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

      // Reached only after all thirteen lookups succeed; argument order must match the
      // constructor, since a swap between same-typed neighbours would still compile.
      return new PreviewVirtualBarWinPortBinding((FrameLayout) rootView, scrollMenuView, gameButton,
          keySettingButton, windowsBackButton, windowsDebugButton, windowsKeyboardButton,
          windowsMoreButton, windowsSwitchButton, inputIcon, gameMenu, windowsDebugMenu,
          windowsMoreMenu, virtualBarView);
    }
    // Example: if every id through menu_windows_debug resolves but menu_windows_more does not, id
    // holds R.id.menu_windows_more and the message ends with package:id/menu_windows_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
