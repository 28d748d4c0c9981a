/*
 * Binds the item_win_key layout, an RFrameLayout root with an icon ImageView and a TextView. bind
 * exposes the root twice: as rootView and as container, which hold the same object. inflate
 * creates the tree and hands it to bind. bind returns the holder when both children exist and
 * otherwise throws with the missing id's resource name.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ItemWinKeyBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final RFrameLayout container;

  @NonNull
  public final ImageView icKey;

  @NonNull
  public final TextView tvKey;

  /**
   * rootView and container are separate parameters, but bind always passes the same view for both.
   */
  public ItemWinKeyBinding(@NonNull RFrameLayout rootView, @NonNull RFrameLayout container,
      @NonNull ImageView icKey, @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.container = container;
    this.icKey = icKey;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWinKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWinKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts to
    // RFrameLayout for both root fields.
    View root = inflater.inflate(R.layout.item_win_key, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWinKeyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not an RFrameLayout throws
      // ClassCastException even when the children are missing.
      RFrameLayout container = (RFrameLayout) rootView;

      // ic_key is checked before tv_key. If both are absent, the message names ic_key.
      id = R.id.ic_key;
      ImageView icKey = ViewBindings.findChildViewById(rootView, id);
      if (icKey == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      // container and rootView end up referring to the same object.
      return new ItemWinKeyBinding((RFrameLayout) rootView, container, icKey, tvKey);
    }
    // id holds the failed lookup's id and is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
