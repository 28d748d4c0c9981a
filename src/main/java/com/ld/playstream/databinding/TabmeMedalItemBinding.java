/*
 * Wraps a medal item layout whose root is itself the only view of interest, an ImageView. bind
 * does no child lookups, so the only ways it fails are a null root or a root of another type.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;

public final class TabmeMedalItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  /**
   * Same object as rootView, since the layout's root is the medal image.
   */
  @NonNull
  public final ImageView medalImage;

  public TabmeMedalItemBinding(@NonNull ImageView rootView, @NonNull ImageView medalImage) {
    this.rootView = rootView;
    this.medalImage = medalImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabmeMedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabmeMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tabme_medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabmeMedalItemBinding bind(@NonNull View rootView) {
    // Explicit check, because the annotation alone does not stop a null argument at run time;
    // without it the casts below would pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView medalImage = (ImageView) rootView;

    return new TabmeMedalItemBinding((ImageView) rootView, medalImage);
  }
}
