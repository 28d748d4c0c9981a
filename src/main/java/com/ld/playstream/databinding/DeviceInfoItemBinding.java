/*
 * Binds a device-info row: a FrameLayout root holding a description label, a select image and an
 * included divider layout. bind finds the three children in order. The divider view is then turned
 * into its own LineWithMarginStart16Binding rather than being stored as a plain view. inflate uses
 * R.layout.device_info_item and always goes through bind, so both paths give the same checks.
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

public final class DeviceInfoItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView deviceInfoDesc;

  /**
   * Holds the nested binding for the included divider, not the divider view itself.
   */
  @NonNull
  public final LineWithMarginStart16Binding line;

  @NonNull
  public final ImageView select;

  public DeviceInfoItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deviceInfoDesc, @NonNull LineWithMarginStart16Binding line,
      @NonNull ImageView select) {
    this.rootView = rootView;
    this.deviceInfoDesc = deviceInfoDesc;
    this.line = line;
    this.select = select;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root passed to bind is the row itself, never the parent.
    View root = inflater.inflate(R.layout.device_info_item, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; a null parent then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceInfoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the throw below.
    int id;
    // If the row has no select view, id is R.id.select when the block exits. By then the divider
    // binding has already been made and is simply dropped.
    missingId: {
      id = R.id.device_info_desc;
      TextView deviceInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoDesc == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Hands the found view to the included layout's binding. Any checks that binding makes on
      // its own children happen here, before select is looked up.
      LineWithMarginStart16Binding binding_line = LineWithMarginStart16Binding.bind(line);

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a row of any other root type fails here.
      return new DeviceInfoItemBinding((FrameLayout) rootView, deviceInfoDesc, binding_line, select
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
