/*
 * Binds the game_key_config_view layout, a FrameLayout root holding a KeyControlEditView, a
 * FrameLayout container and an RTextView title. Both inflate overloads create the tree and pass it
 * to bind, which looks up the three children by ID and either builds the binding or throws on the
 * first missing one.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.interactionview.KeyControlEditView;
import com.ruffian.library.widget.RTextView;

public final class GameKeyConfigViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final KeyControlEditView editView;

  @NonNull
  public final FrameLayout gameConfigViewContainer;

  @NonNull
  public final RTextView mouseModeTitle;

  public GameKeyConfigViewBinding(@NonNull FrameLayout rootView,
      @NonNull KeyControlEditView editView, @NonNull FrameLayout gameConfigViewContainer,
      @NonNull RTextView mouseModeTitle) {
    this.rootView = rootView;
    this.editView = editView;
    this.gameConfigViewContainer = gameConfigViewContainer;
    this.mouseModeTitle = mouseModeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameKeyConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because the root is added to it by addView;
   * the inflater itself is never asked to attach.
   */
  @NonNull
  public static GameKeyConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_key_config_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so a break leaves it at the missing view. If mouse_mode_title
   * alone were absent, edit_view and game_config_view_container resolve, id stays
   * R.id.mouse_mode_title and the NullPointerException names it.
   */
  @NonNull
  public static GameKeyConfigViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_view;
      KeyControlEditView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.game_config_view_container;
      FrameLayout gameConfigViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameConfigViewContainer == null) {
        break missingId;
      }

      id = R.id.mouse_mode_title;
      RTextView mouseModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mouseModeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout and throws ClassCastException
      // otherwise.
      return new GameKeyConfigViewBinding((FrameLayout) rootView, editView, gameConfigViewContainer,
          mouseModeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
