/*
 * Binds the select_device_layout tree: a FrameLayout root holding a LinearLayout row with a
 * Switch, a container, a LinearLayout with id empty, an RTextView button, a title TextView and a
 * RecyclerView. Both inflate overloads finish in bind, which finds the seven children in a fixed
 * order and fails on the first one missing. Field names differ from the ids they come from; for
 * example, checkSwitch is read from R.id.ckb and emptyView from R.id.empty.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class SelectDeviceLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout checkItem;

  /**
   * Read from R.id.ckb and typed as android.widget.Switch, so a view of another class under that
   * id throws ClassCastException in bind.
   */
  @NonNull
  public final Switch checkSwitch;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RTextView installAllButton;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RecyclerView recyclerView;

  public SelectDeviceLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout checkItem,
      @NonNull Switch checkSwitch, @NonNull LinearLayout container, @NonNull LinearLayout emptyView,
      @NonNull RTextView installAllButton, @NonNull TextView itemTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.checkItem = checkItem;
    this.checkSwitch = checkSwitch;
    this.container = container;
    this.emptyView = emptyView;
    this.installAllButton = installAllButton;
    this.itemTitle = itemTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // without adding it. The addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.select_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDeviceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id always names the view about to be looked up. If check_item, ckb and container are found
      // but empty is not, the break leaves id equal to R.id.empty.
      id = R.id.check_item;
      LinearLayout checkItem = ViewBindings.findChildViewById(rootView, R.id.check_item);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.ckb;
      Switch checkSwitch = ViewBindings.findChildViewById(rootView, R.id.ckb);
      if (checkSwitch == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, R.id.empty);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.install_all_btn;
      RTextView installAllButton = ViewBindings.findChildViewById(rootView, R.id.install_all_btn);
      if (installAllButton == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, R.id.item_title);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The FrameLayout cast fails with
      // ClassCastException for another root type.
      return new SelectDeviceLayoutBinding((FrameLayout) rootView, checkItem, checkSwitch,
          container, emptyView, installAllButton, itemTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
