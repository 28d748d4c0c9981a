/*
 * Binds the vip_list_item layout, whose root is a LinearLayout, to its two TextView children
 * vipItemName and vipItemTime. inflate creates the tree and passes the root to bind; bind resolves
 * both ids in order and returns a binding only when both exist, and otherwise throws with the
 * missing id's resource name.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;

public final class VipListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView vipItemName;

  @NonNull
  public final TextView vipItemTime;

  public VipListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView vipItemName,
      @NonNull TextView vipItemTime) {
    this.rootView = rootView;
    this.vipItemName = vipItemName;
    this.vipItemTime = vipItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind casts to LinearLayout;
    // attaching is left to addView, so a null parent is usable only when attachToParent is false.
    View root = inflater.inflate(R.layout.vip_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipListItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.vipItemName;
      TextView vipItemName = ViewBindings.findChildViewById(rootView, id);
      if (vipItemName == null) {
        break missingId;
      }

      // Runs only after vipItemName was found; if this lookup fails, id holds R.id.vipItemTime and
      // the message names it.
      id = R.id.vipItemTime;
      TextView vipItemTime = ViewBindings.findChildViewById(rootView, id);
      if (vipItemTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when both
      // children exist.
      return new VipListItemBinding((LinearLayout) rootView, vipItemName, vipItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
