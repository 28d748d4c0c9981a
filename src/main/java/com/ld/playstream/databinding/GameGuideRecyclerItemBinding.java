/*
 * Binds the guide list item layout from `R.layout.game_guide_recycler_item`. The only required
 * child is `background`, held alongside the `FrameLayout` root in an immutable holder.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class GameGuideRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  public GameGuideRecyclerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView background) {
    this.rootView = rootView;
    this.background = background;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameGuideRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameGuideRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching at inflation is always off so the returned view is the item root. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.game_guide_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameGuideRecyclerItemBinding bind(@NonNull View rootView) {
    // With a single required child, one direct check is enough and the labelled-block pattern is
    // not needed.
    int id = R.id.background;
    ImageView background = ViewBindings.findChildViewById(rootView, id);
    if (background == null) {
      // Thrown when `background` is absent. `getResourceName` puts the resource name of the
      // missing ID in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a `FrameLayout`; any other root class throws `ClassCastException`.
    return new GameGuideRecyclerItemBinding((FrameLayout) rootView, background);
  }
}
