/*
 * Binds the preview_virtual_bar_land_tablet layout to typed final fields. It exposes the same
 * eight child views, under the same field names and IDs and in the same lookup order, as
 * PreviewVirtualBarLandBinding. An inflate overload inflates the layout and passes its root to
 * bind, or a caller can give bind a root directly. bind resolves every child before building the
 * instance, so a returned binding has no null fields; the first absent child ends the search with
 * a NullPointerException naming its ID.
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

public final class PreviewVirtualBarLandTabletBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RFrameLayout btnBack;

  @NonNull
  public final RFrameLayout btnDebug;

  @NonNull
  public final RFrameLayout btnHome;

  @NonNull
  public final RFrameLayout btnMore;

  @NonNull
  public final RFrameLayout btnTask;

  @NonNull
  public final ImageView menuDebug;

  @NonNull
  public final VerticalIconTextView menuMore;

  @NonNull
  public final VideoBarLayout virtualBar;

  public PreviewVirtualBarLandTabletBinding(@NonNull FrameLayout rootView,
      @NonNull RFrameLayout btnBack, @NonNull RFrameLayout btnDebug,
      @NonNull RFrameLayout btnHome, @NonNull RFrameLayout btnMore,
      @NonNull RFrameLayout btnTask, @NonNull ImageView menuDebug,
      @NonNull VerticalIconTextView menuMore, @NonNull VideoBarLayout virtualBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDebug = btnDebug;
    this.btnHome = btnHome;
    this.btnMore = btnMore;
    this.btnTask = btnTask;
    this.menuDebug = menuDebug;
    this.menuMore = menuMore;
    this.virtualBar = virtualBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewVirtualBarLandTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and its XML layout_* attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVirtualBarLandTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create the root's layout params without
    // adding it, and addView below does the attaching. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.preview_virtual_bar_land_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVirtualBarLandTabletBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_back;
      RFrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_debug;
      RFrameLayout btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.btn_home;
      RFrameLayout btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_more;
      RFrameLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_task;
      RFrameLayout btnTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTask == null) {
        break missingId;
      }

      // Looked up after all five buttons, so a missing menu_debug is reported only when those
      // buttons are present.
      id = R.id.menu_debug;
      ImageView menuDebug = ViewBindings.findChildViewById(rootView, id);
      if (menuDebug == null) {
        break missingId;
      }

      id = R.id.menu_more;
      VerticalIconTextView menuMore = ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.virtualBarView;
      VideoBarLayout virtualBar = ViewBindings.findChildViewById(rootView, id);
      if (virtualBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new PreviewVirtualBarLandTabletBinding((FrameLayout) rootView, btnBack, btnDebug,
          btnHome, btnMore, btnTask, menuDebug, menuMore, virtualBar);
    }
    // Example: if btn_home and virtualBarView are both absent, id still holds btn_home, so the
    // message ends in package:id/btn_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
