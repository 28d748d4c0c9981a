/*
 * Binds the dialog_delete_game_menu layout, an RFrameLayout root holding one RTextView, tvMenu.
 * inflate builds the tree and passes it to bind, which finds tv_menu by id. bind then either
 * returns the binding or throws a NullPointerException naming that id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogDeleteGameMenuBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final RTextView tvMenu;

  public DialogDeleteGameMenuBinding(@NonNull RFrameLayout rootView,
      @NonNull RTextView tvMenu) {
    this.rootView = rootView;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteGameMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteGameMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; attachment is done by addView below,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_delete_game_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteGameMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is tried, so a failure always names tv_menu.
      id = R.id.tv_menu;
      RTextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      // Casting a root of another type to RFrameLayout throws ClassCastException.
      return new DialogDeleteGameMenuBinding((RFrameLayout) rootView, tvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
