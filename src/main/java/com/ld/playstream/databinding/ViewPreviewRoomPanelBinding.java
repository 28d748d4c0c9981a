/*
 * Binds the view_preview_room_panel layout. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind looks up the RoomPanel child
 * and throws a NullPointerException naming the missing ID if it is absent. The result keeps typed
 * references to the root and the panel.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.room.RoomPanel;

public final class ViewPreviewRoomPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final RoomPanel roomPanel;

  public ViewPreviewRoomPanelBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout rootContainer, @NonNull RoomPanel roomPanel) {
    this.rootLayout = rootLayout;
    this.rootContainer = rootContainer;
    this.roomPanel = roomPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewPreviewRoomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewRoomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is done
    // in the next step so the returned view is always this layout's root. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_preview_room_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreviewRoomPanelBinding bind(@NonNull View rootView) {
    // The root itself must be a FrameLayout, or this cast throws ClassCastException before any
    // child lookup.
    FrameLayout rootContainer = (FrameLayout) rootView;

    // The search covers the descendants of rootView, not rootView itself.
    RoomPanel roomPanel = (RoomPanel) ViewBindings.findChildViewById(rootView, R.id.roomPanel);
    if (roomPanel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.roomPanel)));
    }

    // rootLayout and rootContainer get the same object, so getRoot and rootContainer always refer
    // to one view.
    return new ViewPreviewRoomPanelBinding(rootContainer, rootContainer, roomPanel);
  }
}
