/*
 * Wraps one inflated landscape layout and exposes its root plus twelve views found by id as final
 * fields, so callers reach them without repeated lookups. Control runs from either inflate
 * overload into bind, which resolves each id in a fixed order and passes the results to the
 * constructor. Callers may also call bind directly on a view tree they inflated themselves. All
 * fields are set once in the constructor, so an instance stays tied to the tree it was built from.
 * If any expected view is absent, bind throws rather than returning a partly filled binding.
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
import com.prinono.cloud.view.preview.ScrollBarMenuViewVertical;
import com.prinono.cloud.view.preview.ScrollBarViewHorizontal;
import com.prinono.cloud.view.preview.VideoContainer;
import com.prinono.cloud.view.preview.VirtualMenuWinLand;

public final class PreviewVideoViewWinLandBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind passes the cast root into both constructor slots.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollBarMenuViewVertical barScrollMenuView;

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
  public final ScrollBarViewHorizontal scrollBarViewHorizontal;

  @NonNull
  public final VideoContainer videoContainer;

  /**
   * Not looked up by id: this is the root view itself, so it always equals rootView when built
   * through bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final VirtualMenuWinLand virtualBarBottom;

  @NonNull
  public final VirtualMenuWinLand virtualBarFloat;

  /**
   * Stores the given views without checks, so code calling the constructor directly must supply
   * the matching views itself.
   */
  public PreviewVideoViewWinLandBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollBarMenuViewVertical barScrollMenuView,
      @NonNull CursorFloatMouseView cursorFloatMouseView, @NonNull View fillLeft,
      @NonNull View fillRight, @NonNull WinFloatMouseView mouseCursorView,
      @NonNull DragFloatMouseView mouseView, @NonNull GameButtonRippleView rippleView,
      @NonNull ScrollBarViewHorizontal scrollBarViewHorizontal,
      @NonNull VideoContainer videoContainer, @NonNull LinearLayout rootLayout,
      @NonNull FrameLayout videoLayout,
      @NonNull VirtualMenuWinLand virtualBarBottom, @NonNull VirtualMenuWinLand virtualBarFloat) {
    this.rootView = rootView;
    this.barScrollMenuView = barScrollMenuView;
    this.cursorFloatMouseView = cursorFloatMouseView;
    this.fillLeft = fillLeft;
    this.fillRight = fillRight;
    this.mouseCursorView = mouseCursorView;
    this.mouseView = mouseView;
    this.rippleView = rippleView;
    this.scrollBarViewHorizontal = scrollBarViewHorizontal;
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
  public static PreviewVideoViewWinLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVideoViewWinLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from the parent without adding the view. Adding is done separately below, because attaching
    // during inflate would make the call return the parent rather than the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.preview_video_view_win_land, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVideoViewWinLandBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to one shared error path. id always
    // holds the id of the most recent lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.barScrollMenuLayout;
      // findChildViewById is generic, so if a view with this id exists but has another class, the
      // assignment to the declared type throws ClassCastException instead of reaching the
      // missing-view path.
      ScrollBarMenuViewVertical barScrollMenuView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.scrollBarViewHorizontal;
      ScrollBarViewHorizontal scrollBarViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (scrollBarViewHorizontal == null) {
        break missingId;
      }

      id = R.id.video_container;
      VideoContainer videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root handed to bind is a LinearLayout; no id lookup
      // is involved, so id is not updated here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.virtual_bar_bottom;
      VirtualMenuWinLand virtualBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (virtualBarBottom == null) {
        break missingId;
      }

      id = R.id.virtual_bar_float;
      VirtualMenuWinLand virtualBarFloat = ViewBindings.findChildViewById(rootView, id);
      if (virtualBarFloat == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; rootLayout fills both the rootView and
      // rootLayout parameters.
      return new PreviewVideoViewWinLandBinding(rootLayout, barScrollMenuView,
          cursorFloatMouseView, fillLeft, fillRight, mouseCursorView, mouseView, rippleView,
          scrollBarViewHorizontal, videoContainer, rootLayout, videoLayout, virtualBarBottom,
          virtualBarFloat);
    }
    // Converts the failing id into its full resource name, of the form package:id/entry, for
    // example ending in id/fill_left when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
