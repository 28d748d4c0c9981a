/*
 * Wraps the dialog_screen_mode_tips layout in a typed holder for its FrameLayout root and two
 * TextViews. Both inflate overloads build the view tree and pass its root to bind, which finds
 * each child by id and either returns the binding or throws an exception naming the first missing
 * view.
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

public final class DialogScreenModeTipsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  public DialogScreenModeTipsBinding(@NonNull FrameLayout root, @NonNull TextView title1,
      @NonNull TextView title2) {
    this.root = root;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogScreenModeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the layout
    // root's own layout_ attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenModeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_screen_mode_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenModeTipsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. If title2
    // is absent, the message is "Missing required view with ID: " plus a name such as
    // "<package>:id/title2".
    missingId: {
      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      return new DialogScreenModeTipsBinding((FrameLayout) rootView, title1, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
