/*
 * Wraps the dialog_sub_vip layout in a typed holder for its FrameLayout root, an RTextView named
 * confirm and two TextViews. The inflate overloads build the tree and pass its root to bind. bind
 * looks up confirm, subTitle and title in that order and throws on the first that is absent.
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
import com.ruffian.library.widget.RTextView;

public final class DialogSubVipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView confirm;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public DialogSubVipBinding(@NonNull FrameLayout rootView, @NonNull RTextView confirm,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is added by hand so that bind receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_sub_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubVipBinding bind(@NonNull View rootView) {
    int id;
    // Because the lookups run in a fixed order, the reported id is the earliest missing one. If
    // subTitle and title are both absent, the message names subTitle.
    missingId: {
      id = R.id.confirm;
      // The assignment casts the found view to RTextView, so a view of another type carrying this
      // id throws ClassCastException here.
      RTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new DialogSubVipBinding((FrameLayout) rootView, confirm, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
