/*
 * Binds the view_float_drag_quick_shortcut_menu layout: a LinearLayout root containing a
 * menuTipLayout RFrameLayout, a menuTipView TextView and a RecyclerView. The root is also exposed
 * as containerView, so two fields point at one object. Both inflate paths end in bind, which looks
 * up the three children in order and throws with the first missing id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ViewFloatDragQuickShortcutMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RFrameLayout menuTipLayout;

  @NonNull
  public final TextView menuTipView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind sets this to the same LinearLayout as rootView, not to a child.
   */
  @NonNull
  public final LinearLayout containerView;

  public ViewFloatDragQuickShortcutMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RFrameLayout menuTipLayout, @NonNull TextView menuTipView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout containerView) {
    this.rootView = rootView;
    this.menuTipLayout = menuTipLayout;
    this.menuTipView = menuTipView;
    this.recyclerView = recyclerView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragQuickShortcutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragQuickShortcutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens next if requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_float_drag_quick_shortcut_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragQuickShortcutMenuBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its id can be reported.
    int id;
    // Checks go menuTipLayout, menuTipView, recyclerView; id holds the current one, so a layout
    // missing both the TextView and the RecyclerView reports menuTipView.
    missingId: {
      id = R.id.menuTipLayout;
      RFrameLayout menuTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuTipLayout == null) {
        break missingId;
      }

      id = R.id.menuTipView;
      TextView menuTipView = ViewBindings.findChildViewById(rootView, id);
      if (menuTipView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // containerView needs no lookup because it is the root; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout containerView = (LinearLayout) rootView;

      return new ViewFloatDragQuickShortcutMenuBinding((LinearLayout) rootView, menuTipLayout,
          menuTipView, recyclerView, containerView);
    }
    // Resolves the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
