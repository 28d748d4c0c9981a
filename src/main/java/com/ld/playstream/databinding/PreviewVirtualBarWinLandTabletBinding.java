/*
 * Binds a preview_virtual_bar_win_land_tablet view tree, holding its root FrameLayout and nineteen
 * required child views in final fields. Inflating and binding are separate steps: inflate builds
 * the tree and may attach it, then bind looks up each id in a fixed order and builds the instance
 * only if every one resolves. Besides the bar buttons and menus it binds a horizontal and a
 * vertical tablet scroll bar and a toolbar group of arrow, container and small icon, but has no
 * barScrollMenuView. The first absent id stops binding with a NullPointerException that names it.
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

public final class PreviewVirtualBarWinLandTabletBinding implements ViewBinding {
  /**
   * Set from the view given to bind and returned by getRoot; the cast in bind requires the
   * layout's top-level element to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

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

  /**
   * Resolved from the id scrollBarViewHorizontalTablet; the lookup's result type is taken from
   * this declared type, so the layout must use this class for that id.
   */
  @NonNull
  public final ScrollBarViewHorizontalTablet horizontalScrollBar;

  /**
   * Resolved from the id scrollBarViewVerticalTablet, under the same type rule as the horizontal
   * bar.
   */
  @NonNull
  public final ScrollBarViewVerticalTablet verticalScrollBar;

  @NonNull
  public final VideoBarLayout virtualBarView;

  /**
   * Resolved from the id win_tool_bar_arrow_tablet, whose name differs from the field's, which
   * matters when tracing this view back to the layout.
   */
  @NonNull
  public final ImageView winToolBarArrow;

  /**
   * Resolved from the id win_tool_bar_container and declared as RFrameLayout, so the layout has to
   * use that class for it.
   */
  @NonNull
  public final RFrameLayout winToolBarContainer;

  @NonNull
  public final ImageView winToolSmallIcon;

  /**
   * Assigns each argument to the field of the same name without checks; only a binding made
   * through bind is sure to have every field non-null.
   */
  public PreviewVirtualBarWinLandTabletBinding(@NonNull FrameLayout root,
      @NonNull RFrameLayout fullScreenButton, @NonNull RFrameLayout gameButton,
      @NonNull RFrameLayout keySettingButton, @NonNull RFrameLayout windowsBackButton,
      @NonNull RFrameLayout windowsDebugButton, @NonNull RFrameLayout windowsKeyboardButton,
      @NonNull RFrameLayout windowsMoreButton, @NonNull RFrameLayout windowsSwitchButton,
      @NonNull VerticalIconTextView inputIcon, @NonNull VerticalIconTextView screenIcon,
      @NonNull VerticalIconTextView gameMenu, @NonNull ImageView windowsDebugMenu,
      @NonNull VerticalIconTextView windowsMoreMenu,
      @NonNull ScrollBarViewHorizontalTablet horizontalScrollBar,
      @NonNull ScrollBarViewVerticalTablet verticalScrollBar,
      @NonNull VideoBarLayout virtualBarView, @NonNull ImageView winToolBarArrow,
      @NonNull RFrameLayout winToolBarContainer, @NonNull ImageView winToolSmallIcon) {
    this.root = root;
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
    this.horizontalScrollBar = horizontalScrollBar;
    this.verticalScrollBar = verticalScrollBar;
    this.virtualBarView = virtualBarView;
    this.winToolBarArrow = winToolBarArrow;
    this.winToolBarContainer = winToolBarContainer;
    this.winToolSmallIcon = winToolSmallIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreviewVirtualBarWinLandTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root has no LayoutParams from a parent and
    // must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVirtualBarWinLandTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching is left
    // to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.preview_virtual_bar_win_land_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a failure in bind leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static PreviewVirtualBarWinLandTabletBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a failed lookup it still holds that id, which the error
    // path turns into a resource name.
    int id;
    // A labeled block used as an early exit: any break skips the constructor call and falls
    // through to the throw, so no partly filled binding is ever returned.
    missingId: {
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

      id = R.id.scrollBarViewHorizontalTablet;
      // If the layout declares this id on a view of another class, the generic lookup's result
      // fails its cast at this assignment with a ClassCastException, not the missing-view error.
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
      VideoBarLayout virtualBarView = ViewBindings.findChildViewById(rootView, id);
      if (virtualBarView == null) {
        break missingId;
      }

      id = R.id.win_tool_bar_arrow_tablet;
      ImageView winToolBarArrow = ViewBindings.findChildViewById(rootView, id);
      if (winToolBarArrow == null) {
        break missingId;
      }

      id = R.id.win_tool_bar_container;
      RFrameLayout winToolBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (winToolBarContainer == null) {
        break missingId;
      }

      id = R.id.winToolSmallIcon;
      ImageView winToolSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (winToolSmallIcon == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the argument order must follow the
      // constructor's, since many neighbouring parameters share a type and a swap would compile.
      return new PreviewVirtualBarWinLandTabletBinding((FrameLayout) rootView, fullScreenButton,
          gameButton, keySettingButton, windowsBackButton, windowsDebugButton,
          windowsKeyboardButton, windowsMoreButton, windowsSwitchButton, inputIcon, screenIcon,
          gameMenu, windowsDebugMenu, windowsMoreMenu, horizontalScrollBar, verticalScrollBar,
          virtualBarView, winToolBarArrow, winToolBarContainer, winToolSmallIcon);
    }
    // Example: if every id up to scrollBarViewHorizontalTablet resolves and
    // scrollBarViewVerticalTablet does not, id is R.id.scrollBarViewVerticalTablet and the message
    // ends with package:id/scrollBarViewVerticalTablet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
