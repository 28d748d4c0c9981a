/*
 * Wraps the portrait layout and exposes its root plus twelve views found by id as final fields.
 * Its lookups mirror the landscape binding, but the menu and scroll bar slots take the horizontal
 * menu and vertical scroll bar types, and the virtual menus use the portrait type. Both inflate
 * overloads end in bind, which resolves each id in a fixed order and passes the results to the
 * constructor. bind can also be called on a tree inflated elsewhere. If any expected view is
 * missing, bind throws and no binding is returned.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.core.control.keyboard.CursorFloatMouseView;
import com.prinono.cloud.core.control.keyboard.DragFloatMouseView;
import com.prinono.cloud.core.control.keyboard.WinFloatMouseView;
import com.prinono.cloud.view.game.keywidget.GameButtonRippleView;
import com.prinono.cloud.view.preview.ScrollBarMenuViewHorizontal;
import com.prinono.cloud.view.preview.ScrollBarViewVertical;
import com.prinono.cloud.view.preview.VideoContainer;
import com.prinono.cloud.view.preview.VirtualMenuWinPort;

public final class PreviewVideoViewWinPortBinding implements ViewBinding {
  /**
   * Same object as rootLayout, since bind passes the cast root into both slots.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the same id as the landscape binding's vertical menu, but typed here as the
   * horizontal variant; the portrait layout must declare this class under that id or bind fails.
   */
  @NonNull
  public final ScrollBarMenuViewHorizontal barScrollMenuView;

  @NonNull
  public final CursorFloatMouseView cursorFloatMouseView;

  @NonNull
  public final View fillLeft;

  @NonNull
  public final View fillRight;

  @NonNull
  public final WinFloatMouseView mouseCursorView;

  @NonNull
  public final DragFloatMouseView mouseView;

  @NonNull
  public final GameButtonRippleView rippleView;

  @NonNull
  public final ScrollBarViewVertical scrollBarViewVertical;

  @NonNull
  public final VideoContainer videoContainer;

  /**
   * Not a looked-up child: it is the root itself cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final VirtualMenuWinPort virtualBarBottom;

  @NonNull
  public final VirtualMenuWinPort virtualBarFloat;

  /**
   * Assigns fields only; the constructor does not check that the views belong to one tree.
   */
  public PreviewVideoViewWinPortBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollBarMenuViewHorizontal barScrollMenuView,
      @NonNull CursorFloatMouseView cursorFloatMouseView, @NonNull View fillLeft,
      @NonNull View fillRight, @NonNull WinFloatMouseView mouseCursorView,
      @NonNull DragFloatMouseView mouseView, @NonNull GameButtonRippleView rippleView,
      @NonNull ScrollBarViewVertical scrollBarViewVertical, @NonNull VideoContainer videoContainer,
      @NonNull LinearLayout rootLayout,
      @NonNull FrameLayout videoLayout, @NonNull VirtualMenuWinPort virtualBarBottom,
      @NonNull VirtualMenuWinPort virtualBarFloat) {
    this.rootView = rootView;
    this.barScrollMenuView = barScrollMenuView;
    this.cursorFloatMouseView = cursorFloatMouseView;
    this.fillLeft = fillLeft;
    this.fillRight = fillRight;
    this.mouseCursorView = mouseCursorView;
    this.mouseView = mouseView;
    this.rippleView = rippleView;
    this.scrollBarViewVertical = scrollBarViewVertical;
    this.videoContainer = videoContainer;
    this.rootLayout = rootLayout;
    this.videoLayout = videoLayout;
    this.virtualBarBottom = virtualBarBottom;
    this.virtualBarFloat = virtualBarFloat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewVideoViewWinPortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVideoViewWinPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching through inflate
    // would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.preview_video_view_win_port, parent, false);
    // parent is dereferenced here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVideoViewWinPortBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the single error path after this block. Because id is updated
    // before each lookup, it identifies the first view that was not found.
    missingId: {
      id = R.id.barScrollMenuLayout;
      // The generic result is assigned to a typed local, so a view of a different class under this
      // id throws ClassCastException rather than the missing-view exception.
      ScrollBarMenuViewHorizontal barScrollMenuView = ViewBindings.findChildViewById(rootView, id);
      if (barScrollMenuView == null) {
        break missingId;
      }

      id = R.id.cursor_view;
      CursorFloatMouseView cursorFloatMouseView = ViewBindings.findChildViewById(rootView, id);
      if (cursorFloatMouseView == null) {
        break missingId;
      }

      id = R.id.fill_left;
      View fillLeft = ViewBindings.findChildViewById(rootView, id);
      if (fillLeft == null) {
        break missingId;
      }

      id = R.id.fill_right;
      View fillRight = ViewBindings.findChildViewById(rootView, id);
      if (fillRight == null) {
        break missingId;
      }

      id = R.id.mouse_cursor_view;
      WinFloatMouseView mouseCursorView = ViewBindings.findChildViewById(rootView, id);
      if (mouseCursorView == null) {
        break missingId;
      }

      id = R.id.mouse_view;
      DragFloatMouseView mouseView = ViewBindings.findChildViewById(rootView, id);
      if (mouseView == null) {
        break missingId;
      }

      id = R.id.rippleView;
      GameButtonRippleView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.scrollBarViewVertical;
      ScrollBarViewVertical scrollBarViewVertical = ViewBindings.findChildViewById(rootView, id);
      if (scrollBarViewVertical == null) {
        break missingId;
      }

      id = R.id.video_container;
      VideoContainer videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.virtual_bar_bottom;
      VirtualMenuWinPort virtualBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (virtualBarBottom == null) {
        break missingId;
      }

      id = R.id.virtual_bar_float;
      VirtualMenuWinPort virtualBarFloat = ViewBindings.findChildViewById(rootView, id);
      if (virtualBarFloat == null) {
        break missingId;
      }

      // Reached only if all twelve lookups succeeded; rootLayout supplies both the rootView and
      // rootLayout arguments.
      return new PreviewVideoViewWinPortBinding(rootLayout, barScrollMenuView,
          cursorFloatMouseView, fillLeft, fillRight, mouseCursorView, mouseView, rippleView,
          scrollBarViewVertical, videoContainer, rootLayout, videoLayout, virtualBarBottom,
          virtualBarFloat);
    }
    // Turns the failing id into its package:id/entry name, for example ending in
    // id/scrollBarViewVertical, to put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
