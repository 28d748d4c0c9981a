/*
 * Binds the recycler_view_item_gesture layout: two ImageView fields (icon, icon2) and two TextView
 * fields (name, name2) under a LinearLayout root. bind finds all four by ID in the order icon,
 * icon2, name, name2. Only a full set produces a binding; otherwise bind throws a
 * NullPointerException naming the first absent ID.
 */
package com.ld.mine.databinding;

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

import com.ld.mine.R;

public final class RecyclerViewItemGestureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name2;

  public RecyclerViewItemGestureBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView icon2, @NonNull TextView name, @NonNull TextView name2) {
    this.rootView = rootView;
    this.icon = icon;
    this.icon2 = icon2;
    this.name = name;
    this.name2 = name2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root's layout attributes be resolved against
    // that parent, while attachment is left to the caller or the branch below.
    View root = inflater.inflate(R.layout.recycler_view_item_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemGestureBinding bind(@NonNull View rootView) {
    int id;
    // Found views are held in locals, and nothing is stored on a partial match, so a failed bind
    // creates no binding object.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order: both ImageViews first, then both
      // TextViews.
      return new RecyclerViewItemGestureBinding((LinearLayout) rootView, icon, icon2, name, name2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
