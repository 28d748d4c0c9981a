/*
 * Binds the edit-shortcut footer layout, which has the same container, icon and name as the
 * edit-shortcut item but no checkbox. inflate builds the tree from
 * R.layout.recy_item_edit_shortcut_foot and bind resolves the children in a fixed order. The first
 * lookup that finds nothing ends binding with an exception, so a returned binding has every field
 * set.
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

public final class RecyItemEditShortcutFootBinding implements ViewBinding {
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

  public RecyItemEditShortcutFootBinding(@NonNull FrameLayout rootView,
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
  public static RecyItemEditShortcutFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyItemEditShortcutFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching yields the inflated root itself, with layout params taken
    // from parent. Setting attachToParent to true then adds that root to parent, which must not be
    // null.
    View root = inflater.inflate(R.layout.recy_item_edit_shortcut_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyItemEditShortcutFootBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the missing view. For
    // example, if cl_item_root is found but iv_icon is absent, the message reports iv_icon.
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

      // root and rootView both get this same object, and the cast fails if the layout root is not
      // a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RecyItemEditShortcutFootBinding((FrameLayout) rootView, clItemRoot, ivIcon, root,
          tvName);
    }
    // The failure is reported as a NullPointerException carrying the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
