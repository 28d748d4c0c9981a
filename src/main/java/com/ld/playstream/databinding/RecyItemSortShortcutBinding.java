/*
 * Binds the sort-shortcut list item layout to its item container, icon and name views. inflate
 * builds the tree from R.layout.recy_item_sort_shortcut and bind resolves each child by id in
 * order. A missing child stops binding with an exception that names it, so a returned binding is
 * always complete.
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
import com.ruffian.library.widget.RConstraintLayout;

public final class RecyItemSortShortcutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RConstraintLayout clItemRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvName;

  public RecyItemSortShortcutBinding(@NonNull FrameLayout rootView,
      @NonNull RConstraintLayout clItemRoot, @NonNull ImageView ivIcon, @NonNull FrameLayout root,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.ivIcon = ivIcon;
    this.root = root;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyItemSortShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyItemSortShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params and returns the
    // item's own root. The explicit addView attaches it only when asked, and it needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.recy_item_sort_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyItemSortShortcutBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path. id still holds the id that
    // was last searched, so if tv_name alone is missing, the exception names tv_name.
    missingId: {
      id = R.id.cl_item_root;
      RConstraintLayout clItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (clItemRoot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is exposed both as rootView, for getRoot, and as root; the cast requires a
      // FrameLayout at the top of the layout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RecyItemSortShortcutBinding((FrameLayout) rootView, clItemRoot, ivIcon, root,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Converting the int id to its resource name makes the failure message readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
