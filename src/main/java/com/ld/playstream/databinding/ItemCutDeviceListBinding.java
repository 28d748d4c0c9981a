/*
 * Exposes the item_cut_device_list layout's device name and sync tip views as typed fields, found
 * once by bind, whether the tree came from inflate or from an existing view. If a required view is
 * absent, bind throws with that view's resource name.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.FlagTextView;

public final class ItemCutDeviceListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind only succeeds when the view at R.id.deviceName is a FlagTextView, because the lookup
   * result is cast to this type on assignment.
   */
  @NonNull
  public final FlagTextView deviceName;

  @NonNull
  public final TextView syncTip;

  public ItemCutDeviceListBinding(@NonNull LinearLayout rootView, @NonNull FlagTextView deviceName,
      @NonNull TextView syncTip) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.syncTip = syncTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCutDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCutDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cut_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCutDeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if deviceName and syncTip are both missing, the
      // message names deviceName.
      id = R.id.deviceName;
      FlagTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.syncTip;
      TextView syncTip = ViewBindings.findChildViewById(rootView, id);
      if (syncTip == null) {
        break missingId;
      }

      // Only reached when both children were found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemCutDeviceListBinding((LinearLayout) rootView, deviceName, syncTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
