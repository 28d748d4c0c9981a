/*
 * Binds the delay-input layout. That layout combines a text field, two image buttons, a confirm
 * label and the panel-switching containers from the `com.effective.android.panel` library.
 * `inflate` builds the tree from `R.layout.game_delay_input_view` and passes the root to `bind`.
 * `bind` resolves eight required children in a fixed order and stores them with the root in an
 * immutable holder. All fields are final and non-null once construction succeeds, so callers can
 * use any of them without checks.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.ld.playstream.R;

public final class GameDelayInputViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView addDelay;

  @NonNull
  public final FrameLayout bottomAction;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearContentContainer contentView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView minDelay;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  public GameDelayInputViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView addDelay,
      @NonNull FrameLayout bottomAction, @NonNull TextView confirm,
      @NonNull LinearContentContainer contentView, @NonNull EditText editText,
      @NonNull ImageView minDelay, @NonNull PanelContainer panelContainer,
      @NonNull PanelSwitchLayout panelSwitchLayout) {
    this.rootView = rootView;
    this.addDelay = addDelay;
    this.bottomAction = bottomAction;
    this.confirm = confirm;
    this.contentView = contentView;
    this.editText = editText;
    this.minDelay = minDelay;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDelayInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached and without container-derived layout params, so
    // whoever adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDelayInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false guarantees the returned view is this layout's root rather
    // than `parent`, which is what `bind` expects.
    View root = inflater.inflate(R.layout.game_delay_input_view, parent, false);
    // Manual attach: `parent` must be non-null whenever `attachToParent` is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDelayInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in `id`, so a break at any of the eight checks leaves `id`
    // naming that view. Later lookups are then skipped.
    missingId: {
      id = R.id.add_delay;
      ImageView addDelay = ViewBindings.findChildViewById(rootView, id);
      if (addDelay == null) {
        break missingId;
      }

      id = R.id.bottom_action;
      FrameLayout bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content_view;
      // `findChildViewById` returns the type the variable asks for. If the view with
      // `content_view` has a different class, the assignment throws `ClassCastException` instead
      // of breaking out.
      LinearContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.min_delay;
      ImageView minDelay = ViewBindings.findChildViewById(rootView, id);
      if (minDelay == null) {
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

      // Only reached after all eight lookups succeed. The cast requires the layout root to be a
      // `FrameLayout`.
      return new GameDelayInputViewBinding((FrameLayout) rootView, addDelay, bottomAction, confirm,
          contentView, editText, minDelay, panelContainer, panelSwitchLayout);
    }
    // The numeric ID is converted to its resource name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
