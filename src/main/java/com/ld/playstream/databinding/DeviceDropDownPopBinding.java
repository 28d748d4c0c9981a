/*
 * Binds the device drop-down popup layout: a LinearLayout root holding two plain views, bg and
 * header, and a RecyclerView. Inflating passes the new root to bind, which resolves the three
 * children in order and stores them in final fields. If any child is absent, bind throws, and the
 * message names the first missing ID.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

/**
 * The binding only holds references to the views; all three children are typed loosely except the
 * list, which callers can fill through recyclerView.
 */
public final class DeviceDropDownPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final View header;

  @NonNull
  public final RecyclerView recyclerView;

  public DeviceDropDownPopBinding(@NonNull LinearLayout rootView, @NonNull View bg,
      @NonNull View header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bg = bg;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDropDownPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDropDownPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach, so the inflater returns
    // the layout's root and not the parent. The attach is done explicitly next.
    View root = inflater.inflate(R.layout.device_drop_down_pop, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDropDownPopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the throw below.
    int id;
    // Example: if bg exists but header does not, id ends as R.id.header and the thrown message
    // names header. recyclerView is then never looked up.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new DeviceDropDownPopBinding((LinearLayout) rootView, bg, header, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
