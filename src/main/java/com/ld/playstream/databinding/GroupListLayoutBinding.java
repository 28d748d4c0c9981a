/*
 * Binds the group_list_layout layout: a FrameLayout root with an ImageView, a FlagTextView and a
 * nested binding for the view under R.id.line. inflate inflates the layout and passes it to bind.
 * bind finds each view by ID in a fixed order and throws on the first missing one, so a returned
 * binding holds no null reference. The ID line is not exposed as a View; it is wrapped in a
 * LineWithMarginStart16Binding.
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
import com.prinono.cloud.view.preview.FlagTextView;

public final class GroupListLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView deletePlayer;

  @NonNull
  public final FlagTextView groupPlayerName;

  /**
   * A binding built over the view with ID line, not the view itself; callers reach that view's
   * contents through it.
   */
  @NonNull
  public final LineWithMarginStart16Binding lineBinding;

  public GroupListLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView deletePlayer,
      @NonNull FlagTextView groupPlayerName, @NonNull LineWithMarginStart16Binding lineBinding) {
    this.rootView = rootView;
    this.deletePlayer = deletePlayer;
    this.groupPlayerName = groupPlayerName;
    this.lineBinding = lineBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root comes back rather than the parent; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.group_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_player;
      ImageView deletePlayer = ViewBindings.findChildViewById(rootView, id);
      if (deletePlayer == null) {
        break missingId;
      }

      id = R.id.group_player_name;
      FlagTextView groupPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (groupPlayerName == null) {
        break missingId;
      }

      // Each lookup sets id first, so a break leaves the missing ID behind for the error message.
      id = R.id.line;
      // Fetched as a plain View and null-checked here, so LineWithMarginStart16Binding.bind is
      // never given null.
      View lineBinding = ViewBindings.findChildViewById(rootView, id);
      if (lineBinding == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's own bind, and its result is what the
      // constructor stores.
      LineWithMarginStart16Binding binding_lineBinding = LineWithMarginStart16Binding.bind(lineBinding);

      // The cast requires the layout root to be a FrameLayout.
      return new GroupListLayoutBinding((FrameLayout) rootView, deletePlayer, groupPlayerName,
          binding_lineBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
