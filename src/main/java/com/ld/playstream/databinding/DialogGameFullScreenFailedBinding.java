/*
 * Gives typed access to the dialog_game_full_screen_failed layout: a FrameLayout root plus
 * confirm, close and select views. inflate creates the root view and passes it to bind, which
 * searches beneath it for each child by id. bind throws a NullPointerException for the first child
 * not found and otherwise wraps them all in a holder whose fields are final.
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
import com.ruffian.library.widget.RTextView;

public final class DialogGameFullScreenFailedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RTextView selectButton;

  public DialogGameFullScreenFailedBinding(@NonNull FrameLayout rootView,
      @NonNull RTextView confirmButton, @NonNull ImageView closeIcon,
      @NonNull RTextView selectButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameFullScreenFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached, and the layout attributes on its root
    // tag cannot be resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameFullScreenFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_full_screen_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameFullScreenFailedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup so that, on break, it names the view that was not found.
    // The search covers views beneath rootView, not rootView itself.
    missingId: {
      id = R.id.confirm_btn;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.select_btn;
      RTextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      return new DialogGameFullScreenFailedBinding((FrameLayout) rootView, confirmButton, closeIcon,
          selectButton);
    }
    // Only reachable through a break, so id here is always one of the three ids tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
