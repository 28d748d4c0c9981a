/*
 * Binds the views of the preview_virtual_bar_win_port_tablet layout to typed final fields, so
 * callers reach fourteen named children without repeated lookups. The inflate overloads create the
 * view tree and pass its root to bind. bind finds each child by id in a fixed order and builds the
 * object through the constructor. Once built, a binding never changes, and getRoot returns the top
 * FrameLayout for adding to a parent. If any listed child is absent, bind throws rather than
 * return a partly filled binding, and the message names the first missing id.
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
import com.prinono.cloud.view.preview.ScrollBarViewHorizontalTablet;
import com.prinono.cloud.view.preview.ScrollBarViewVerticalTablet;
import com.prinono.cloud.view.preview.VideoBarLayout;
import com.ruffian.library.widget.RFrameLayout;

public final class PreviewVirtualBarWinPortTabletBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the given root to FrameLayout, so the layout's outermost
   * element has to be a FrameLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * The seven RFrameLayout fields below come from the btn_ ids. Every one is required, so the
   * layout must contain each of them.
   */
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

  /**
   * Typed as VerticalIconTextView despite the field name, so callers get that class's API here and
   * not an ImageView's.
   */
  @NonNull
  public final VerticalIconTextView inputIcon;

  @NonNull
  public final VerticalIconTextView gameMenu;

  /**
   * Unlike the other two menu fields, this one is a plain ImageView.
   */
  @NonNull
  public final ImageView windowsDebugMenu;

  @NonNull
  public final VerticalIconTextView windowsMoreMenu;

  @NonNull
  public final ScrollBarViewHorizontalTablet horizontalScrollBar;

  @NonNull
  public final ScrollBarViewVerticalTablet verticalScrollBar;

  @NonNull
  public final VideoBarLayout virtualBar;

  /**
   * Only stores the references and does no lookups or checks. A caller using it directly must pass
   * views from the same tree.
   */
  public PreviewVirtualBarWinPortTabletBinding(@NonNull FrameLayout rootView,
      @NonNull RFrameLayout gameButton, @NonNull RFrameLayout keySettingButton,
      @NonNull RFrameLayout windowsBackButton, @NonNull RFrameLayout windowsDebugButton,
      @NonNull RFrameLayout windowsKeyboardButton, @NonNull RFrameLayout windowsMoreButton,
      @NonNull RFrameLayout windowsSwitchButton, @NonNull VerticalIconTextView inputIcon,
      @NonNull VerticalIconTextView gameMenu, @NonNull ImageView windowsDebugMenu,
      @NonNull VerticalIconTextView windowsMoreMenu,
      @NonNull ScrollBarViewHorizontalTablet horizontalScrollBar,
      @NonNull ScrollBarViewVerticalTablet verticalScrollBar, @NonNull VideoBarLayout virtualBar) {
    this.rootView = rootView;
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
    this.horizontalScrollBar = horizontalScrollBar;
    this.verticalScrollBar = verticalScrollBar;
    this.virtualBar = virtualBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewVirtualBarWinPortTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller attaches it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVirtualBarWinPortTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // but return the inflated root itself rather than parent. bind needs that root.
    View root = inflater.inflate(R.layout.preview_virtual_bar_win_port_tablet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVirtualBarWinPortTabletBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still holding that
    // lookup's id, so only a complete set of views reaches the return.
    missingId: {
      id = R.id.btn_game;
      RFrameLayout gameButton = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this order, so the first absent view is the one reported. For example, if
      // btn_game exists but btn_key_setting does not, id is R.id.btn_key_setting when the block
      // exits, and that name goes into the message.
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

      id = R.id.scrollBarViewHorizontalTablet;
      // The lookup is generic, so the view under this id must be a ScrollBarViewHorizontalTablet
      // or a subclass, or the assignment throws ClassCastException.
      ScrollBarViewHorizontalTablet horizontalScrollBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollBar == null) {
        break missingId;
      }

      id = R.id.scrollBarViewVerticalTablet;
      ScrollBarViewVerticalTablet verticalScrollBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalScrollBar == null) {
        break missingId;
      }

      id = R.id.virtualBarView;
      VideoBarLayout virtualBar = ViewBindings.findChildViewById(rootView, id);
      if (virtualBar == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views.
      return new PreviewVirtualBarWinPortTabletBinding((FrameLayout) rootView, gameButton,
          keySettingButton, windowsBackButton, windowsDebugButton, windowsKeyboardButton,
          windowsMoreButton, windowsSwitchButton, inputIcon, gameMenu, windowsDebugMenu,
          windowsMoreMenu, horizontalScrollBar, verticalScrollBar, virtualBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that name, so whoever sees the exception can tell which child the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
