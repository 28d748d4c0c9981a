/*
 * Binds the dialog_edit_shortcut layout, holding its RelativeLayout root, a close ImageView, two
 * RecyclerViews and two title TextViews. inflate builds the tree and defers to bind, which looks
 * up the five children in order. bind throws a NullPointerException naming the first id it cannot
 * find. The RecyclerView references are only stored; no adapter or layout manager is set here.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class DialogEditShortcutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * recyEdit and recySort share a type, so the constructor call in bind must keep them in this
   * order; swapping them compiles but crosses the two lists.
   */
  @NonNull
  public final RecyclerView recyEdit;

  @NonNull
  public final RecyclerView recySort;

  @NonNull
  public final TextView tvTitleEdit;

  @NonNull
  public final TextView tvTitleSort;

  public DialogEditShortcutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyEdit, @NonNull RecyclerView recySort,
      @NonNull TextView tvTitleEdit, @NonNull TextView tvTitleSort) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyEdit = recyEdit;
    this.recySort = recySort;
    this.tvTitleEdit = tvTitleEdit;
    this.tvTitleSort = tvTitleSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root instead of the parent, which is what bind must
    // receive; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_edit_shortcut, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditShortcutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recy_edit;
      RecyclerView recyEdit = ViewBindings.findChildViewById(rootView, id);
      if (recyEdit == null) {
        break missingId;
      }

      id = R.id.recy_sort;
      RecyclerView recySort = ViewBindings.findChildViewById(rootView, id);
      if (recySort == null) {
        break missingId;
      }

      id = R.id.tv_title_edit;
      TextView tvTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEdit == null) {
        break missingId;
      }

      id = R.id.tv_title_sort;
      TextView tvTitleSort = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSort == null) {
        break missingId;
      }

      return new DialogEditShortcutBinding((RelativeLayout) rootView, ivClose, recyEdit, recySort,
          tvTitleEdit, tvTitleSort);
    }
    // Example: with recy_sort absent, ivClose and recyEdit were found first, id is R.id.recy_sort,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
