/*
 * Binds the dialog_delete_shortcut_key layout, a FrameLayout root with a single RFrameLayout
 * child, flContent. inflate creates the tree and calls bind, which resolves fl_content by id. If
 * that view is absent, bind throws a NullPointerException with its resource name.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;

public final class DialogDeleteShortcutKeyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * flContent is looked up among the root's descendants, so it is a different view from rootView
   * even though both are frame layouts.
   */
  @NonNull
  public final RFrameLayout flContent;

  public DialogDeleteShortcutKeyBinding(@NonNull FrameLayout rootView,
      @NonNull RFrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteShortcutKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteShortcutKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as this layout's top view for bind; addView
    // below attaches it and throws on a null parent.
    View root = inflater.inflate(R.layout.dialog_delete_shortcut_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteShortcutKeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      RFrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      return new DialogDeleteShortcutKeyBinding((FrameLayout) rootView, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
