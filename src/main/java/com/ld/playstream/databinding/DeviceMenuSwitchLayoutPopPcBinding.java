/*
 * Binds a second layout-switch popup with a FrameLayout root and two image views, icLayout3 and
 * icLayout8. inflate reads R.layout.device_menu_switch_layout_pop_pc and calls bind, which
 * requires both images before building the object. A missing image stops bind with a
 * NullPointerException carrying that image's resource name.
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

/**
 * Unlike the three-image switch popup, this binding has no icLayout4 or icLayout9, so callers can
 * reach only these two images.
 */
public final class DeviceMenuSwitchLayoutPopPcBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icLayout3;

  @NonNull
  public final ImageView icLayout8;

  public DeviceMenuSwitchLayoutPopPcBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icLayout3, @NonNull ImageView icLayout8) {
    this.rootView = rootView;
    this.icLayout3 = icLayout3;
    this.icLayout8 = icLayout8;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMenuSwitchLayoutPopPcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the popup root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMenuSwitchLayoutPopPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's root. The optional attach follows.
    View root = inflater.inflate(R.layout.device_menu_switch_layout_pop_pc, parent, false);
    if (attachToParent) {
      // Runs only if attachToParent is true, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMenuSwitchLayoutPopPcBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the throw below.
    int id;
    // icLayout3 is checked first. If both images are missing, only ic_layout3 is named, because
    // the block exits at the first failure.
    missingId: {
      id = R.id.ic_layout3;
      ImageView icLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (icLayout3 == null) {
        break missingId;
      }

      id = R.id.ic_layout8;
      ImageView icLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (icLayout8 == null) {
        break missingId;
      }

      // Needs a FrameLayout root; otherwise this cast throws.
      return new DeviceMenuSwitchLayoutPopPcBinding((FrameLayout) rootView, icLayout3, icLayout8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
