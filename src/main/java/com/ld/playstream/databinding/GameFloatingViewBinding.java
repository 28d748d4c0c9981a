/*
 * Binds the floating-view layout, whose root is itself the only bound view: an `ImageView` with no
 * children to search. `inflate` builds it from `R.layout.game_floating_view` and `bind` wraps it.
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

public final class GameFloatingViewBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView image;

  public GameFloatingViewBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameFloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is refused at inflation so the `ImageView` root, not the parent, is what reaches
    // `bind`.
    View root = inflater.inflate(R.layout.game_floating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFloatingViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only error `bind` reports by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // `image` is the root itself, so `rootView` and `image` always refer to the same object. The
    // cast fails if the layout root is not an `ImageView`.
    ImageView image = (ImageView) rootView;

    return new GameFloatingViewBinding((ImageView) rootView, image);
  }
}
