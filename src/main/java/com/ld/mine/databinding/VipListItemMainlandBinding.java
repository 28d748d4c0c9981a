/*
 * Binds the vip_list_item_mainland layout, a FrameLayout root with an ImageView and two TextView
 * children. It uses the same field names vipItemName and vipItemTime as the LinearLayout-rooted
 * VipListItemBinding, but the root types differ, so binding one class to the other's view tree
 * fails at the cast in bind. inflate passes the inflated root to bind, which checks the three ids
 * in order and throws on the first one missing.
 */
package com.ld.mine.databinding;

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

import com.ld.mine.R;

public final class VipListItemMainlandBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView vipItemLogo;

  @NonNull
  public final TextView vipItemName;

  @NonNull
  public final TextView vipItemTime;

  public VipListItemMainlandBinding(@NonNull FrameLayout rootView, @NonNull ImageView vipItemLogo,
      @NonNull TextView vipItemName, @NonNull TextView vipItemTime) {
    this.rootView = rootView;
    this.vipItemLogo = vipItemLogo;
    this.vipItemName = vipItemName;
    this.vipItemTime = vipItemTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipListItemMainlandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipListItemMainlandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind then casts to
    // FrameLayout; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.vip_list_item_mainland, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipListItemMainlandBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      // The logo is looked up first, so when it and another view are both missing, the message
      // reports vipItemLogo.
      id = R.id.vipItemLogo;
      ImageView vipItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipItemLogo == null) {
        break missingId;
      }

      id = R.id.vipItemName;
      TextView vipItemName = ViewBindings.findChildViewById(rootView, id);
      if (vipItemName == null) {
        break missingId;
      }

      id = R.id.vipItemTime;
      TextView vipItemTime = ViewBindings.findChildViewById(rootView, id);
      if (vipItemTime == null) {
        break missingId;
      }

      // All three lookups succeeded to reach this point; the root must be a FrameLayout for the
      // cast.
      return new VipListItemMainlandBinding((FrameLayout) rootView, vipItemLogo, vipItemName,
          vipItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
