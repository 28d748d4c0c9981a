/*
 * Binds one row of the device drop-down: a FrameLayout root with a name label, an icon, a
 * background view and an offline tag. inflate creates the row from
 * R.layout.device_drop_down_pop_item and hands it to bind, which checks the four children in order
 * and returns them wrapped in this object. A row missing any of them causes a NullPointerException
 * naming the first absent ID.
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
import com.ruffian.library.widget.RTextView;

/**
 * The fields are final and public, so callers update the row by setting text, images or visibility
 * on them directly.
 */
public final class DeviceDropDownPopItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final View itemBg;

  @NonNull
  public final RTextView offLine;

  public DeviceDropDownPopItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deviceName, @NonNull ImageView iconImg, @NonNull View itemBg,
      @NonNull RTextView offLine) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.iconImg = iconImg;
    this.itemBg = itemBg;
    this.offLine = offLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDropDownPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attach. The row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDropDownPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given with attachToParent false, the row is returned unattached but with
    // layout params suited to that parent. The parent is only used here to size the row.
    View root = inflater.inflate(R.layout.device_drop_down_pop_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, because it is reached only when attaching was requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDropDownPopItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the throw below.
    int id;
    // Checks run in the order deviceName, iconImg, itemBg, offLine. If iconImg and offLine are
    // both missing, id stops at R.id.icon_img, and only that one is named.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.off_line;
      RTextView offLine = ViewBindings.findChildViewById(rootView, id);
      if (offLine == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws.
      return new DeviceDropDownPopItemBinding((FrameLayout) rootView, deviceName, iconImg, itemBg,
          offLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
