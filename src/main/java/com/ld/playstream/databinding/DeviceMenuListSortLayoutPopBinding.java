/*
 * Binds a small sort-layout popup: a FrameLayout root with two image views, icLayout3 and
 * icLayout4. inflate creates the view from R.layout.device_menu_list_sort_layout_pop and calls
 * bind. bind requires both images and stores them with the root. If either image is absent, a
 * NullPointerException names the first missing ID.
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
 * Exposes the two images as final public fields, set once by the constructor.
 */
public final class DeviceMenuListSortLayoutPopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icLayout3;

  @NonNull
  public final ImageView icLayout4;

  public DeviceMenuListSortLayoutPopBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icLayout3, @NonNull ImageView icLayout4) {
    this.rootView = rootView;
    this.icLayout3 = icLayout3;
    this.icLayout4 = icLayout4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMenuListSortLayoutPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the popup root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMenuListSortLayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached on purpose so bind receives the popup's root. Attaching, if asked for,
    // is a separate step below.
    View root = inflater.inflate(R.layout.device_menu_list_sort_layout_pop, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMenuListSortLayoutPopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the throw below.
    int id;
    // If icLayout3 is found but icLayout4 is not, id is left as R.id.ic_layout4 and that name goes
    // into the exception.
    missingId: {
      id = R.id.ic_layout3;
      ImageView icLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (icLayout3 == null) {
        break missingId;
      }

      id = R.id.ic_layout4;
      ImageView icLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (icLayout4 == null) {
        break missingId;
      }

      // The root is assumed to be a FrameLayout; another root type fails on this cast.
      return new DeviceMenuListSortLayoutPopBinding((FrameLayout) rootView, icLayout3, icLayout4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
