/*
 * Binds the six child views of the dialog_vip_buy_tip layout and its FrameLayout root to final
 * fields. Inflation through either overload ends in bind. bind searches for autoRenew, close,
 * confirm, price, subTitle and title in that order and throws a NullPointerException naming the
 * first one missing, so an instance from bind holds every view.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class DialogVipBuyTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView autoRenew;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final RTextView confirm;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public DialogVipBuyTipBinding(@NonNull FrameLayout rootView, @NonNull TextView autoRenew,
      @NonNull ImageButton close, @NonNull RTextView confirm, @NonNull TextView price,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.autoRenew = autoRenew;
    this.close = close;
    this.confirm = confirm;
    this.price = price;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without parent-generated layout
   * parameters.
   */
  @NonNull
  public static DialogVipBuyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBuyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind needs; parent still supplies its
    // layout parameters when given, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_buy_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; a root of another type passes the lookups and then throws
   * ClassCastException at the cast.
   */
  @NonNull
  public static DialogVipBuyTipBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is assigned before each search, so a break leaves it on the view that failed; with
      // autoRenew and title both absent, autoRenew is the one reported.
      id = R.id.autoRenew;
      TextView autoRenew = ViewBindings.findChildViewById(rootView, id);
      if (autoRenew == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      RTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogVipBuyTipBinding((FrameLayout) rootView, autoRenew, close, confirm, price,
          subTitle, title);
    }
    // The resource name, not the raw integer, goes into the message, for example an id/price entry
    // when price is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
