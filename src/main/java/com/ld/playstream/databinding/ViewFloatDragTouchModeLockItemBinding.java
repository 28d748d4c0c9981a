/*
 * Inflates the view_float_drag_touch_mode_lock_item layout and binds its FrameLayout root and four
 * required children: an icon, a title, an RFrameLayout unlock container and a plain unlock View.
 * The inflate overloads end in bind, which looks the children up one at a time and builds the
 * binding only when all are found, otherwise throwing with the first missing ID. rootView and
 * rootLayout are the same FrameLayout.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ViewFloatDragTouchModeLockItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RFrameLayout unlockLayoutView;

  @NonNull
  public final View unlockLineView;

  public ViewFloatDragTouchModeLockItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconView, @NonNull FrameLayout rootLayout, @NonNull TextView titleView,
      @NonNull RFrameLayout unlockLayoutView, @NonNull View unlockLineView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.unlockLayoutView = unlockLayoutView;
    this.unlockLineView = unlockLineView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragTouchModeLockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragTouchModeLockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root for bind; with attachToParent true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.view_float_drag_touch_mode_lock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragTouchModeLockItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, and id always holds the last ID tried, so the
    // message names the first child missing in lookup order (icon, title, unlock layout, unlock
    // line).
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast sits after the icon lookup: if the root is not a FrameLayout and the icon is also
      // missing, the missing-ID error wins over ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.unlockLayoutView;
      RFrameLayout unlockLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (unlockLayoutView == null) {
        break missingId;
      }

      id = R.id.unlockLineView;
      View unlockLineView = ViewBindings.findChildViewById(rootView, id);
      if (unlockLineView == null) {
        break missingId;
      }

      return new ViewFloatDragTouchModeLockItemBinding(rootLayout, iconView, rootLayout,
          titleView, unlockLayoutView, unlockLineView);
    }
    // Example: if both titleView and unlockLineView are absent, id is R.id.titleView when the
    // block is left, so only titleView appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
