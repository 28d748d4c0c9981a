/*
 * Binds the item_drapdown layout, whose root is itself a TextView with no child views to look up,
 * so bind only checks for null and casts.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;

public final class ItemDrapdownBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * The single field is the root, so callers set text directly on rootView or on getRoot.
   */
  public ItemDrapdownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrapdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrapdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drapdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrapdownBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path; a null root is the only case reported,
    // and it is named plainly as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not a TextView, this cast throws ClassCastException.
    return new ItemDrapdownBinding((TextView) rootView);
  }
}
