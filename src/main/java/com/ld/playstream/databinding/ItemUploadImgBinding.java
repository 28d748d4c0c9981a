/*
 * Binds the item_upload_img layout: a RelativeLayout root with two ImageViews and a plain overlay
 * View. inflate creates the tree and passes it to bind. bind resolves each child by id and returns
 * the holder only when all three exist. Otherwise it throws with the resource name of the first
 * missing one. Field names differ from the ids they come from, as the lookups in bind show.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ItemUploadImgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final ImageView img;

  @NonNull
  public final View overlayView;

  /**
   * Assigns the views as given; bind is the path that ties them to one inflated tree.
   */
  public ItemUploadImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkMark,
      @NonNull ImageView img, @NonNull View overlayView) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.img = img;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind then searches and casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.item_upload_img, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The checkMark field is filled from R.id.check. A missing check view is reported before img
      // or view are searched.
      id = R.id.check;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // overlayView comes from R.id.view and is typed as plain View, so any widget with that id
      // satisfies it.
      id = R.id.view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // RelativeLayout is required of the root only at this point; another type throws
      // ClassCastException after the lookups.
      return new ItemUploadImgBinding((RelativeLayout) rootView, checkMark, img, overlayView);
    }
    // Produces the resource name for whichever of check, img or view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
