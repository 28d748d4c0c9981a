/*
 * Binds the edit-shortcut list item layout to typed view fields. inflate builds the view tree from
 * R.layout.recy_item_edit_shortcut and passes its root to bind. bind looks up each required child
 * by id and either builds the holder or throws. After construction no field is null, and the
 * rootView and root fields hold the same FrameLayout.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Each field refers to a view owned by the inflated tree, so the binding stays valid only while
 * that tree is in use.
 */
public final class RecyItemEditShortcutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RConstraintLayout clItemRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvName;

  public RecyItemEditShortcutBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkbox,
      @NonNull RConstraintLayout clItemRoot, @NonNull ImageView ivIcon, @NonNull FrameLayout root,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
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
  public static RecyItemEditShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyItemEditShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent but not attached, so parent still supplies layout params
    // and the call returns the layout's own root rather than the parent. The later addView does
    // the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recy_item_edit_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyItemEditShortcutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the first view
    // that was not found. For example, if checkbox is found but cl_item_root is missing, the
    // exception names cl_item_root.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RecyItemEditShortcutBinding((FrameLayout) rootView, checkbox, clItemRoot, ivIcon,
          root, tvName);
    }
    // The int id is turned into its full resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
