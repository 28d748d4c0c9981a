/*
 * Binds the item_tool_sync layout, whose RLinearLayout root holds a check ImageView and a
 * FlagTextView. inflate creates the tree and hands it to bind. bind looks up both children by id
 * and builds the holder only when both exist. Otherwise it throws with the first missing id's
 * resource name.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.FlagTextView;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemToolSyncBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final FlagTextView name;

  /**
   * No validation happens here; bind is the path that gets both children from one root.
   */
  public ItemToolSyncBinding(@NonNull RLinearLayout rootView, @NonNull ImageView checkIcon,
      @NonNull FlagTextView name) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.name = name;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than parent lets bind cast it to RLinearLayout; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_tool_sync, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolSyncBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // check_icon is searched first. If both children are absent, only check_icon appears in the
    // message.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.name;
      // The assignment casts to FlagTextView, so a view with id name of another type throws
      // ClassCastException instead of the missing-view error.
      FlagTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast comes after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new ItemToolSyncBinding((RLinearLayout) rootView, checkIcon, name);
    }
    // Builds the readable resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
