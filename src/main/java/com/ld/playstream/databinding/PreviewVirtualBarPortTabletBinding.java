/*
 * Binds the preview_virtual_bar_port_tablet layout to typed final fields. It covers the same eight
 * views as the other virtual bar bindings, plus a ninth, btnBackItem, a VerticalIconTextView bound
 * from btn_back_item. The inflate overloads inflate the layout and pass its root to bind, and
 * callers may also call bind with their own root. bind finds the nine children one at a time and
 * constructs the binding only when all are present, so no field of a returned instance is null.
 * The first absent child ends the search with a NullPointerException that names its ID.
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

public final class PreviewVirtualBarPortTabletBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RFrameLayout btnBack;

  @NonNull
  public final VerticalIconTextView btnBackItem;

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

  public PreviewVirtualBarPortTabletBinding(@NonNull FrameLayout rootView,
      @NonNull RFrameLayout btnBack, @NonNull VerticalIconTextView btnBackItem,
      @NonNull RFrameLayout btnDebug, @NonNull RFrameLayout btnHome,
      @NonNull RFrameLayout btnMore, @NonNull RFrameLayout btnTask,
      @NonNull ImageView menuDebug, @NonNull VerticalIconTextView menuMore,
      @NonNull VideoBarLayout virtualBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackItem = btnBackItem;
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
  public static PreviewVirtualBarPortTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns the root detached, and its XML layout_* attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVirtualBarPortTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false builds the root's layout params without adding it, leaving
    // addView below to attach it. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.preview_virtual_bar_port_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVirtualBarPortTabletBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_back;
      RFrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // This lookup sits between btn_back and btn_debug, so the constructor call below must
      // receive btnBackItem in that same position.
      id = R.id.btn_back_item;
      VerticalIconTextView btnBackItem = ViewBindings.findChildViewById(rootView, id);
      if (btnBackItem == null) {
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
      // ClassCastException here.
      return new PreviewVirtualBarPortTabletBinding((FrameLayout) rootView, btnBack, btnBackItem,
          btnDebug, btnHome, btnMore, btnTask, menuDebug, menuMore, virtualBar);
    }
    // Example: with btn_back_item and btn_task both missing, the search stops at btn_back_item,
    // and the message ends in package:id/btn_back_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
