/*
 * Holds typed references to the views of the device_owner_pop layout, which is a LinearLayout root
 * with two TextViews. Callers either call inflate, which builds the tree and passes it to bind, or
 * pass an existing tree straight to bind. bind finds each child by id and builds the holder only
 * after both lookups succeed, so any instance it returns has every field set.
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

public final class DeviceOwnerPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deviceOwner;

  @NonNull
  public final TextView title;

  public DeviceOwnerPopBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceOwner,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.deviceOwner = deviceOwner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOwnerPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOwnerPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root its layout params, and attaching
    // waits for the next step. This means a true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.device_owner_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOwnerPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.device_owner;
      TextView deviceOwner = ViewBindings.findChildViewById(rootView, id);
      if (deviceOwner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DeviceOwnerPopBinding((LinearLayout) rootView, deviceOwner, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
