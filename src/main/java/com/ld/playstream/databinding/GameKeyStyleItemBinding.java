/*
 * Binds the game_key_style_item layout, a FrameLayout root with two ImageViews and a title
 * TextView. The three-argument inflate with attachToParent false suits building list rows, where
 * the list attaches each row itself. bind then resolves the children by ID and throws naming the
 * first one missing.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class GameKeyStyleItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView keyCenter;

  @NonNull
  public final ImageView keyImage;

  @NonNull
  public final TextView title;

  /**
   * Stores the views unchecked; only bind guarantees they are non-null and come from this layout.
   */
  public GameKeyStyleItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView keyCenter,
      @NonNull ImageView keyImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.keyCenter = keyCenter;
    this.keyImage = keyImage;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameKeyStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent only gives the root layout params; when it is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static GameKeyStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_key_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up key_center, key_image and title in that order. id is updated before each lookup, so a
   * null result leaves it naming the missing view, for example R.id.title when only the title is
   * absent.
   */
  @NonNull
  public static GameKeyStyleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.key_center;
      ImageView keyCenter = ViewBindings.findChildViewById(rootView, id);
      if (keyCenter == null) {
        break missingId;
      }

      id = R.id.key_image;
      ImageView keyImage = ViewBindings.findChildViewById(rootView, id);
      if (keyImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GameKeyStyleItemBinding((FrameLayout) rootView, keyCenter, keyImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
