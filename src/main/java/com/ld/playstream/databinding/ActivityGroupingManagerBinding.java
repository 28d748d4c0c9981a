/*
 * Holds typed references to the children of the activity_grouping_manager layout, so callers skip
 * repeated ID lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * can also be called directly on a root that is already inflated. It looks up each required child
 * by ID, casts the root to LinearLayout and calls the constructor, which sets every final field
 * once. If any required child is absent, binding stops with an exception that names that child's
 * ID.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ld.projectcore.view.CommonBlueButton;

public final class ActivityGroupingManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonBlueButton addDevice;

  @NonNull
  public final RecyclerView addPlayerRecycler;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final FrameLayout header;

  // The root layout itself, exposed a second time
  @NonNull
  public final LinearLayout emptyLayout;

  public ActivityGroupingManagerBinding(@NonNull LinearLayout rootView,
                                        @NonNull CommonBlueButton addDevice,
                                        @NonNull RecyclerView addPlayerRecycler,
                                        @NonNull LinearLayout empty,
                                        @NonNull FrameLayout header,
                                        @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.addPlayerRecycler = addPlayerRecycler;
    this.empty = empty;
    this.header = header;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupingManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupingManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is left
    // to addView because an attaching inflate would return the parent instead of this layout's
    // root. The parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_grouping_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupingManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first child
    // not found. Checks run in the order shown: if both empty and header are missing, empty is
    // reported.
    missingId: {
      id = R.id.add_device;
      CommonBlueButton addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.add_player_recycler;
      RecyclerView addPlayerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addPlayerRecycler == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // emptyLayout is taken by casting the root rather than by a child lookup, so id is not
      // touched here. A root that is not a LinearLayout fails with a ClassCastException instead of
      // the missing-view error.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      return new ActivityGroupingManagerBinding((LinearLayout) rootView, addDevice,
          addPlayerRecycler, empty, header, emptyLayout);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
