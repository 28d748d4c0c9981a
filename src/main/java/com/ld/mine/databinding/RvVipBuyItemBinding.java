/*
 * Holds typed references to the LinearLayout root of the rv_vip_buy_item layout, an RLinearLayout
 * and four text views. The inflate methods create the tree detached, or add it to a given parent,
 * and then hand the root to bind. bind resolves each child by id, builds the binding, and throws a
 * NullPointerException that names the first id it cannot find.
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
import com.ruffian.library.widget.RLinearLayout;

public final class RvVipBuyItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RLinearLayout body;

  @NonNull
  public final TextView buyTime;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemNameDesc;

  @NonNull
  public final TextView validTime;

  public RvVipBuyItemBinding(@NonNull LinearLayout rootView, @NonNull RLinearLayout body,
      @NonNull TextView buyTime, @NonNull TextView itemName, @NonNull TextView itemNameDesc,
      @NonNull TextView validTime) {
    this.rootView = rootView;
    this.body = body;
    this.buyTime = buyTime;
    this.itemName = itemName;
    this.itemNameDesc = itemNameDesc;
    this.validTime = validTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvVipBuyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvVipBuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_vip_buy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvVipBuyItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order body, buy_time, item_name, item_name_desc, valid_time. id is
    // reassigned before each one, so a break leaves it at the one that came back null.
    missingId: {
      id = R.id.body;
      RLinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.buy_time;
      TextView buyTime = ViewBindings.findChildViewById(rootView, id);
      if (buyTime == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_name_desc;
      TextView itemNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemNameDesc == null) {
        break missingId;
      }

      id = R.id.valid_time;
      TextView validTime = ViewBindings.findChildViewById(rootView, id);
      if (validTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RvVipBuyItemBinding((LinearLayout) rootView, body, buyTime, itemName, itemNameDesc,
          validTime);
    }
    // Only reached after a break; the id is turned into its resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
