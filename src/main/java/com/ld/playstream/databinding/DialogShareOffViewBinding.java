/*
 * Wraps the dialog_share_off_view layout in a typed holder for its FrameLayout root, a close
 * ImageView and a desc TextView. The inflate overloads create the tree and hand its root to bind.
 * bind checks both children by id and throws naming the first one missing.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class DialogShareOffViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  public DialogShareOffViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView desc) {
    this.rootView = rootView;
    this.close = close;
    this.desc = desc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareOffViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareOffViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching by hand keeps root as the layout's
    // root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_off_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareOffViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips to the error path with id still set to the failed lookup. With close
    // present and desc absent, the exception names desc.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new DialogShareOffViewBinding((FrameLayout) rootView, close, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
