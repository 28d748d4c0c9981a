/*
 * Binds one ad_list_item row: an RLinearLayout root holding an RTextView, an RImageView and a
 * TextView. inflate creates the row and passes it to bind, which looks up the three children by id
 * in order and exposes the root under two fields, rootView and itemLayout, both set to the same
 * object.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class AdListItemBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RTextView button;

  @NonNull
  public final RImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final RLinearLayout itemLayout;

  public AdListItemBinding(@NonNull RLinearLayout rootView, @NonNull RTextView button,
      @NonNull RImageView icon, @NonNull TextView name, @NonNull RLinearLayout itemLayout) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.name = name;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row's layout_ attributes are left unresolved; the three-argument form
    // with a parent resolves them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdListItemBinding bind(@NonNull View rootView) {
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

      // The root cannot be found by findChildViewById, which looks only below it, so itemLayout is
      // taken by casting the root itself.
      RLinearLayout itemLayout = (RLinearLayout) rootView;

      return new AdListItemBinding((RLinearLayout) rootView, button, icon, name, itemLayout);
    }
    // Only a break reaches this point, with id left at the lookup that failed, e.g. R.id.icon when
    // the image is absent; the resource name of that id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
