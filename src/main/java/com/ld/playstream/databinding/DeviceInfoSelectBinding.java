/*
 * Binds a scrolling device-info selection screen: a NestedScrollView root containing two
 * RecyclerViews and four text labels. inflate builds the tree from R.layout.device_info_select,
 * and bind looks up all six children in a fixed order and keeps them in final fields. Callers fill
 * the two lists and set the labels through those fields. getRoot returns the scroll view, so that
 * is the view to add to a container.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

/**
 * The two lists come in pairs with listDesc and listDesc1, which matches the order the constructor
 * takes them. Callers must not swap contentRecycler and contentRecycler1 when building a binding
 * by hand.
 */
public final class DeviceInfoSelectBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final RecyclerView contentRecycler1;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView listDesc;

  @NonNull
  public final TextView listDesc1;

  public DeviceInfoSelectBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView contentRecycler, @NonNull RecyclerView contentRecycler1,
      @NonNull TextView itemDesc, @NonNull TextView itemName, @NonNull TextView listDesc,
      @NonNull TextView listDesc1) {
    this.rootView = rootView;
    this.contentRecycler = contentRecycler;
    this.contentRecycler1 = contentRecycler1;
    this.itemDesc = itemDesc;
    this.itemName = itemName;
    this.listDesc = listDesc;
    this.listDesc1 = listDesc1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceInfoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached scroll view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the inflater returns the scroll view itself. That
    // lets bind cast it to NestedScrollView.
    View root = inflater.inflate(R.layout.device_info_select, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, because parent is dereferenced.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceInfoSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the throw below.
    int id;
    // Six lookups run in order: two lists, then itemDesc, itemName, listDesc and listDesc1. For
    // example, if only list_desc1 is missing, the first five pass, id ends as R.id.list_desc1, and
    // the error names it.
    missingId: {
      id = R.id.content_recycler;
      RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.content_recycler1;
      RecyclerView contentRecycler1 = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler1 == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.list_desc;
      TextView listDesc = ViewBindings.findChildViewById(rootView, id);
      if (listDesc == null) {
        break missingId;
      }

      id = R.id.list_desc1;
      TextView listDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (listDesc1 == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or the cast throws ClassCastException.
      return new DeviceInfoSelectBinding((NestedScrollView) rootView, contentRecycler,
          contentRecycler1, itemDesc, itemName, listDesc, listDesc1);
    }
    // The name lookup uses the root's own Resources, so the ID is resolved in the same context the
    // layout was inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
