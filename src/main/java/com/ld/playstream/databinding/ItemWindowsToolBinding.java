/*
 * Binds the item_windows_tool layout: a LinearLayout root with an icon, an RFrameLayout icon
 * container and a name TextView. inflate creates the tree and passes it to bind. bind looks up
 * each child by id and builds the holder only when all three exist. Otherwise it throws with the
 * first missing id's resource name.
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
import com.ruffian.library.widget.RFrameLayout;

public final class ItemWindowsToolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RFrameLayout iconContainer;

  @NonNull
  public final TextView name;

  /**
   * Performs no checks; bind is what guarantees the three children come from rootView.
   */
  public ItemWindowsToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull RFrameLayout iconContainer, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWindowsToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWindowsToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, so bind can search it and cast it
    // to LinearLayout.
    View root = inflater.inflate(R.layout.item_windows_tool, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWindowsToolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Order is icon, icon_container, name. Example: with icon present and icon_container absent,
    // id is R.id.icon_container at the break, and name is never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      // Assigning to RFrameLayout casts the found view, so a view with this id of another type
      // throws ClassCastException.
      RFrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The LinearLayout cast on the root comes after all lookups; another root type throws
      // ClassCastException.
      return new ItemWindowsToolBinding((LinearLayout) rootView, icon, iconContainer, name);
    }
    // Turns the missing id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
