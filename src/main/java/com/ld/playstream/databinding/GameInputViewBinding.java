/*
 * Binds the text-input layout `R.layout.game_input_view`. That layout holds an edit field, a send
 * button, a bottom action row and the panel-switching containers from the
 * `com.effective.android.panel` library. `inflate` builds the tree and passes the root to `bind`.
 * `bind` resolves six required children in order and keeps them with the `FrameLayout` root in an
 * immutable holder, so all fields are non-null once construction succeeds.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.ld.playstream.R;

public final class GameInputViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomAction;

  @NonNull
  public final LinearContentContainer contentView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final Button send;

  public GameInputViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomAction,
      @NonNull LinearContentContainer contentView, @NonNull EditText editText,
      @NonNull PanelContainer panelContainer, @NonNull PanelSwitchLayout panelSwitchLayout,
      @NonNull Button send) {
    this.rootView = rootView;
    this.bottomAction = bottomAction;
    this.contentView = contentView;
    this.editText = editText;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.send = send;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means a detached root without container-derived layout params; the caller adds it
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root; a true value would return
    // `parent` and break the casts in `bind`.
    View root = inflater.inflate(R.layout.game_input_view, parent, false);
    // Manual attach requires `parent` to be non-null when `attachToParent` is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Each of the six lookups stores its ID in `id` first. The first null breaks out, skips all
    // later lookups and leaves `id` naming that view.
    missingId: {
      id = R.id.bottom_action;
      // The view with `bottom_action` must be a `LinearLayout` in this layout; any other class
      // fails the assignment with `ClassCastException`.
      LinearLayout bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // Only reached when all six children were found. The cast requires the root to be a
      // `FrameLayout`.
      return new GameInputViewBinding((FrameLayout) rootView, bottomAction, contentView, editText,
          panelContainer, panelSwitchLayout, send);
    }
    // `id` here is always the first missing ID, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
