/*
 * Wraps the tablet variant of the landscape layout and exposes its root plus eight views found by
 * id, with no scroll bar or virtual menu views. Either inflate overload leads into bind, which
 * looks the ids up in a fixed order and hands the results to the constructor. bind can also be
 * called directly on an already inflated tree. A missing view makes bind throw rather than return
 * a partial binding.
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
import com.prinono.cloud.view.preview.VideoContainer;

public final class PreviewVideoViewWinLandTabletBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout when created through bind.
   */
  @NonNull
  public final LinearLayout rootView;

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
  public final VideoContainer videoContainer;

  /**
   * The root itself cast to LinearLayout, not a child found by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout videoLayout;

  /**
   * Only assigns fields; no checks are made on what a direct caller passes in.
   */
  public PreviewVideoViewWinLandTabletBinding(@NonNull LinearLayout rootView,
      @NonNull CursorFloatMouseView cursorFloatMouseView, @NonNull View fillLeft,
      @NonNull View fillRight, @NonNull WinFloatMouseView mouseCursorView,
      @NonNull DragFloatMouseView mouseView, @NonNull GameButtonRippleView rippleView,
      @NonNull VideoContainer videoContainer, @NonNull LinearLayout rootLayout,
      @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.cursorFloatMouseView = cursorFloatMouseView;
    this.fillLeft = fillLeft;
    this.fillRight = fillRight;
    this.mouseCursorView = mouseCursorView;
    this.mouseView = mouseView;
    this.rippleView = rippleView;
    this.videoContainer = videoContainer;
    this.rootLayout = rootLayout;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewVideoViewWinLandTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVideoViewWinLandTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the layout root and not the parent; the
    // parent is still used for layout params.
    View root = inflater.inflate(R.layout.preview_video_view_win_land_tablet, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVideoViewWinLandTabletBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here to the shared throw below; id then still holds the id that was
    // not found.
    missingId: {
      id = R.id.cursor_view;
      // The generic lookup is assigned to a typed local, so a view of the wrong class under this
      // id throws ClassCastException.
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

      id = R.id.video_container;
      VideoContainer videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; rootLayout is passed for both root
      // parameters.
      return new PreviewVideoViewWinLandTabletBinding(rootLayout, cursorFloatMouseView,
          fillLeft, fillRight, mouseCursorView, mouseView, rippleView, videoContainer, rootLayout,
          videoLayout);
    }
    // Resolves the failing id to a name such as package:id/video_layout so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
