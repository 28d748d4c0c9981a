/*
 * Binds the item_device_list_pop layout, which has two RecyclerViews and four title views, to
 * typed fields. inflate builds the tree and then calls bind, and bind can also wrap an existing
 * tree. bind looks up the six children in a fixed order and throws with the name of the first one
 * it cannot find, so a complete binding always holds non-null references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ItemDeviceListPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The two lists are held as separate fields. This binding sets no adapter or layout manager on
   * either list, so the caller sets them up.
   */
  @NonNull
  public final RecyclerView pcListRecyclerView;

  @NonNull
  public final RecyclerView playerListRecyclerView;

  @NonNull
  public final ImageView titleImage;

  /**
   * titleLayout is looked up by its own ID like the other title views; the binding does not rely
   * on how they are nested.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageView titleMore;

  @NonNull
  public final TextView titleText;

  public ItemDeviceListPopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pcListRecyclerView, @NonNull RecyclerView playerListRecyclerView,
      @NonNull ImageView titleImage, @NonNull LinearLayout titleLayout,
      @NonNull ImageView titleMore, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.pcListRecyclerView = pcListRecyclerView;
    this.playerListRecyclerView = playerListRecyclerView;
    this.titleImage = titleImage;
    this.titleLayout = titleLayout;
    this.titleMore = titleMore;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is added to it below, and only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.item_device_list_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListPopBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order pcListRecyclerView, playerListRecyclerView, titleImage,
    // titleLayout, titleMore, titleText. If, for example, titleImage and titleText are both
    // absent, id still holds R.id.titleImage when the block is left, so that is the name reported.
    missingId: {
      id = R.id.pcListRecyclerView;
      RecyclerView pcListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pcListRecyclerView == null) {
        break missingId;
      }

      id = R.id.playerListRecyclerView;
      RecyclerView playerListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playerListRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // The result is cast to LinearLayout on assignment, so a view of another type at this ID
      // throws ClassCastException rather than being skipped.
      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleMore;
      ImageView titleMore = ViewBindings.findChildViewById(rootView, id);
      if (titleMore == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root itself must be a LinearLayout for
      // the cast to succeed.
      return new ItemDeviceListPopBinding((LinearLayout) rootView, pcListRecyclerView,
          playerListRecyclerView, titleImage, titleLayout, titleMore, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
