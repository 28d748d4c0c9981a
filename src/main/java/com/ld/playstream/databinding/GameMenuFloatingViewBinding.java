/*
 * Binds the floating menu layout, whose root is itself the single ImageView, so rootView and
 * menuImage refer to the same view. inflate creates that view and optionally adds it to a parent
 * before bind wraps it, and bind does no child lookup.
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

public final class GameMenuFloatingViewBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView menuImage;

  public GameMenuFloatingViewBinding(@NonNull ImageView rootView, @NonNull ImageView menuImage) {
    this.rootView = rootView;
    this.menuImage = menuImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMenuFloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMenuFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_menu_floating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMenuFloatingViewBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a named message rather than inside the casts
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the root is the menu image, and a root of another view type
    // throws ClassCastException here.
    ImageView menuImage = (ImageView) rootView;

    return new GameMenuFloatingViewBinding((ImageView) rootView, menuImage);
  }
}
