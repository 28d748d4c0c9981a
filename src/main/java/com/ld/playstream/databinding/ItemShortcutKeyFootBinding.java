/*
 * Holds typed references to the root and three children of the item_shortcut_key_foot layout, so
 * callers can skip repeated id lookups. Either inflate overload inflates the layout and passes the
 * result to bind. bind can also be called on a view inflated elsewhere. It finds each child by id
 * and builds the holder only when all three are present. The references are final and set once in
 * the constructor.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ItemShortcutKeyFootBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout key;

  @NonNull
  public final TextView keyName;

  /**
   * Stores the views as given without checking them; only bind guarantees they come from one
   * inflated tree.
   */
  public ItemShortcutKeyFootBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout key, @NonNull TextView keyName) {
    this.rootView = rootView;
    this.icon = icon;
    this.key = key;
    this.keyName = keyName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortcutKeyFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortcutKeyFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root for bind. When a parent
    // is given it only supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_shortcut_key_foot, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortcutKeyFootBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Example: if iv_icon is found but key is not, the break happens with id equal to R.id.key,
    // and keyName is never looked up.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.key;
      LinearLayout key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.key_name;
      TextView keyName = ViewBindings.findChildViewById(rootView, id);
      if (keyName == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after every child was found; a root of another type
      // throws ClassCastException here.
      return new ItemShortcutKeyFootBinding((FrameLayout) rootView, icon, key, keyName);
    }
    // Converts the numeric id into its resource name so the message names the missing view instead
    // of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
