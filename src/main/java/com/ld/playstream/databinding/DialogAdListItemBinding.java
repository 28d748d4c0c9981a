/*
 * Binds the dialog_ad_list_item layout, an RLinearLayout root holding an RTextView, an RImageView
 * and a TextView. bind looks up the three children by id and throws a NullPointerException naming
 * the first one missing. The container field is the root itself, so it needs no lookup and can
 * never be reported missing.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogAdListItemBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RTextView button;

  @NonNull
  public final RImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final RLinearLayout container;

  public DialogAdListItemBinding(@NonNull RLinearLayout rootView, @NonNull RTextView button,
      @NonNull RImageView icon, @NonNull TextView name, @NonNull RLinearLayout container) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.name = name;
    this.container = container;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the item root as the return value, which bind casts. The parent
    // supplies only layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ad_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      RTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      RImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // container is the same object as rootView, cast to the same type, so changes made through
      // either field affect the one view.
      RLinearLayout container = (RLinearLayout) rootView;

      // A root that is not an RLinearLayout throws ClassCastException at the cast above, before
      // this constructor runs.
      return new DialogAdListItemBinding((RLinearLayout) rootView, button, icon, name, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
