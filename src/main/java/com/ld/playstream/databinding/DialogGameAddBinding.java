/*
 * Gives typed access to the FrameLayout root and four named children of the dialog_game_add
 * layout. Callers get an instance from inflate, which inflates the layout and delegates to bind,
 * or from bind on a root they already hold. bind either returns an instance with all fields set or
 * throws before constructing one.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class DialogGameAddBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final EditText editConfigName;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Field names differ from the ids they are bound from: confirmButton comes from confirm_btn and
   * closeIcon from iv_close, as bind shows.
   */
  public DialogGameAddBinding(@NonNull FrameLayout rootView, @NonNull RTextView cancelButton,
      @NonNull RTextView confirmButton, @NonNull EditText editConfigName,
      @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.editConfigName = editConfigName;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and is attached by hand only when attachToParent is true. In
    // that case a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_game_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameAddBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run as cancel_button, confirm_btn, edit_config_name, iv_close. If both confirm_btn
    // and iv_close are absent, the exception names confirm_btn.
    missingId: {
      id = R.id.cancel_button;
      RTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edit_config_name;
      EditText editConfigName = ViewBindings.findChildViewById(rootView, id);
      if (editConfigName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A root that is not a FrameLayout fails the
      // cast with ClassCastException.
      return new DialogGameAddBinding((FrameLayout) rootView, cancelButton, confirmButton,
          editConfigName, closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
