/*
 * Gives typed access to the five child views of the item_feedback layout under its LinearLayout
 * root. inflate builds the view tree from the resource and passes its root to bind, which also
 * works on a root inflated some other way. All five ids are required: bind finds them in order and
 * throws on the first missing one with its resource name, so a half-filled binding cannot exist.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  /**
   * Declared as FrameLayout; if the layout gives this id another view type, the lookup assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout addContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout itemContainer;

  public ItemFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull FrameLayout addContainer, @NonNull ImageView close, @NonNull ImageView image,
      @NonNull FrameLayout itemContainer) {
    this.rootView = rootView;
    this.add = add;
    this.addContainer = addContainer;
    this.close = close;
    this.image = image;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the item itself; parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // The first id that resolves to null stops the search; a root lacking both close and image,
      // for example, reports close.
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.addContainer;
      FrameLayout addContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_container;
      FrameLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; bind on a different root type throws
      // ClassCastException here even when every child was found.
      return new ItemFeedbackBinding((LinearLayout) rootView, add, addContainer, close, image,
          itemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
