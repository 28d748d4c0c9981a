/*
 * Binds act_game_layout, whose root is a FrameLayout, to eight typed child fields. Some fields use
 * the ruffian RTextView and RImageView widgets. bind looks up each child in field order and
 * returns a full binding only if all eight are present. Otherwise it throws a NullPointerException
 * naming the first missing id. The inflate overloads create the tree and then always go through
 * bind.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ActGameLayoutBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, so getRoot returns that type, and bind casts the root to it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout addContainer;

  /**
   * confirm and statusButton are read back as RTextView, so the layout must use that class at both
   * ids, or the lookup's cast fails.
   */
  @NonNull
  public final RTextView confirm;

  @NonNull
  public final RImageView icon;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final TextView name;

  @NonNull
  public final RTextView statusButton;

  @NonNull
  public final TextView title;

  public ActGameLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addContainer,
      @NonNull RTextView confirm, @NonNull RImageView icon, @NonNull ImageView img,
      @NonNull ImageView imgRemove, @NonNull TextView name, @NonNull RTextView statusButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addContainer = addContainer;
    this.confirm = confirm;
    this.icon = icon;
    this.img = img;
    this.imgRemove = imgRemove;
    this.name = name;
    this.statusButton = statusButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even with a parent. A true attachToParent adds the view afterwards
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.act_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGameLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.addContainer;
      // findChildViewById searches under rootView for the id, and a null result stops the block at
      // the first view not found.
      LinearLayout addContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContainer == null) {
        break missingId;
      }

      id = R.id.confirm;
      RTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.icon;
      RImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgRemove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.statusButton;
      RTextView statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a FrameLayout for the
      // cast.
      return new ActGameLayoutBinding((FrameLayout) rootView, addContainer, confirm, icon, img,
          imgRemove, name, statusButton, title);
    }
    // id still holds the lookup that broke out. For example, a missing imgRemove gives a message
    // ending in the resource name for R.id.imgRemove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
