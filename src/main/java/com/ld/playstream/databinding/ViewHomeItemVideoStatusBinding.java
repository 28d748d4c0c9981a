/*
 * Holds typed references to the root and four named children of the view_home_item_video_status
 * layout, so callers reach them without repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind resolves each child once and throws a NullPointerException
 * naming the first id it cannot find. All fields are final and set only through the constructor,
 * so a binding always points into the tree it was built from.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.common.IconTextView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class ViewHomeItemVideoStatusBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final IconTextView statusButton;

  @NonNull
  public final RLinearLayout statusButtonContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final FrameLayout statusTextContainer;

  public ViewHomeItemVideoStatusBinding(@NonNull RFrameLayout rootView,
      @NonNull IconTextView statusButton, @NonNull RLinearLayout statusButtonContainer,
      @NonNull TextView statusText, @NonNull FrameLayout statusTextContainer) {
    this.rootView = rootView;
    this.statusButton = statusButton;
    this.statusButtonContainer = statusButtonContainer;
    this.statusText = statusText;
    this.statusTextContainer = statusTextContainer;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeItemVideoStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeItemVideoStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The result is the inflated root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.view_home_item_video_status, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeItemVideoStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the one that was not found.
    int id;
    // The labeled block exits on the first lookup that returns null, so later children are not
    // searched and only one missing id is reported. Example: if status_button is found but
    // status_button_container is not, id is left at status_button_container and the message names
    // that resource.
    missingId: {
      id = R.id.status_button;
      IconTextView statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.status_button_container;
      RLinearLayout statusButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusButtonContainer == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_text_container;
      FrameLayout statusTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusTextContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is an RFrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewHomeItemVideoStatusBinding((RFrameLayout) rootView, statusButton,
          statusButtonContainer, statusText, statusTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
