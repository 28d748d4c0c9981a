/*
 * Wraps the landscape previous/next layout so callers reach its two arrow images, its display-name
 * text and its root row through typed fields. Callers either inflate the layout, which hands the
 * new view straight to bind, or call bind on a view they inflated themselves. bind looks up each
 * required child in a fixed order and throws on the first one that is absent.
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

public final class TabletPreNextLayoutLandBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowNext;

  @NonNull
  public final ImageView arrowPre;

  /**
   * Same object as rootView; bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tabletDisplayName;

  public TabletPreNextLayoutLandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowNext, @NonNull ImageView arrowPre, @NonNull LinearLayout container,
      @NonNull TextView tabletDisplayName) {
    this.rootView = rootView;
    this.arrowNext = arrowNext;
    this.arrowPre = arrowPre;
    this.container = container;
    this.tabletDisplayName = tabletDisplayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletPreNextLayoutLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletPreNextLayoutLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build layout params for that parent type
    // without adding the view. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.tablet_pre_next_layout_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletPreNextLayoutLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow_next;
      // findChildViewById searches the root's children and returns null when none has this id,
      // which sends control to the error path below.
      ImageView arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      id = R.id.arrow_pre;
      ImageView arrowPre = ViewBindings.findChildViewById(rootView, id);
      if (arrowPre == null) {
        break missingId;
      }

      // Runs before the display-name lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if a later view is missing too.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tablet_display_name;
      TextView tabletDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tabletDisplayName == null) {
        break missingId;
      }

      return new TabletPreNextLayoutLandBinding((LinearLayout) rootView, arrowNext, arrowPre,
          container, tabletDisplayName);
    }
    // For example, a layout lacking arrow_pre passes the first check, stops at the second, and the
    // message ends in "id/arrow_pre".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
