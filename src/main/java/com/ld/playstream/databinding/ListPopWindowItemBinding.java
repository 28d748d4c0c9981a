/*
 * Binds the list_pop_window_item layout, whose LinearLayout root holds a TextView and an
 * ImageView. inflate builds the tree and calls bind, which finds both children by id. If either
 * child is missing, bind throws instead of returning a partly filled holder.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ListPopWindowItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field and icon are always non-null once construction through bind succeeds, because bind
   * throws first if either lookup fails.
   */
  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView icon;

  public ListPopWindowItemBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceName,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPopWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPopWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the layout's own root comes back and can be
    // passed to bind.
    View root = inflater.inflate(R.layout.list_pop_window_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPopWindowItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks device_name before icon, so if both are absent, the error names device_name.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the view passed to bind is not a
      // LinearLayout. This happens only after both children have been found.
      return new ListPopWindowItemBinding((LinearLayout) rootView, deviceName, icon);
    }
    // id is left at the failed lookup's value, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
