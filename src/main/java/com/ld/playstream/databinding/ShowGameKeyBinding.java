/*
 * Binds the show_game_key layout, whose root is an RLinearLayout holding one ImageView close
 * button. bind looks up that button and throws an exception naming its id if it is absent;
 * otherwise it builds the binding.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ShowGameKeyBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Not a separate child: bind fills this with the root itself, so rootContainer and rootView are
   * the same object.
   */
  @NonNull
  public final RLinearLayout rootContainer;

  public ShowGameKeyBinding(@NonNull RLinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull RLinearLayout rootContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowGameKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowGameKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and the root is added manually, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.show_game_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowGameKeyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.iv_lunch_key_close);
      if (closeButton == null) {
        id = R.id.iv_lunch_key_close;
        break missingId;
      }

      // The root view carries the container role, so no lookup is made and nothing can be missing
      // here. A root that is not an RLinearLayout throws ClassCastException.
      RLinearLayout rootContainer = (RLinearLayout) rootView;

      return new ShowGameKeyBinding((RLinearLayout) rootView, closeButton, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
