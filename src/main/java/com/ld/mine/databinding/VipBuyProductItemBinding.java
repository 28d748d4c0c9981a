/*
 * Binds the vip_buy_product_item layout: a FrameLayout root with eight child views found by id.
 * The inflate overloads produce the root, attach it if asked, and pass it to bind. bind resolves
 * the eight ids in order and reports the first absent one by resource name in a
 * NullPointerException; otherwise it builds the instance with every field set.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class VipBuyProductItemBinding implements ViewBinding {
  /**
   * The view that bind received, cast to FrameLayout; itemContainer is a separate view found by id
   * beneath this root, not the root itself, because findChildViewById searches the root's
   * children.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final RLinearLayout countDownTimeContainer;

  @NonNull
  public final RFrameLayout itemContainer;

  @NonNull
  public final TextView leftFlag;

  @NonNull
  public final TextView oriPrice;

  @NonNull
  public final TextView oriPrice2;

  @NonNull
  public final TextView price;

  @NonNull
  public final RTextView timeText;

  /**
   * Only assigns the given views; nothing here checks them, so direct callers must supply non-null
   * views of the right kinds.
   */
  public VipBuyProductItemBinding(@NonNull FrameLayout rootView, @NonNull TextView cardTitle,
      @NonNull RLinearLayout countDownTimeContainer, @NonNull RFrameLayout itemContainer,
      @NonNull TextView leftFlag, @NonNull TextView oriPrice, @NonNull TextView oriPrice2,
      @NonNull TextView price, @NonNull RTextView timeText) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.countDownTimeContainer = countDownTimeContainer;
    this.itemContainer = itemContainer;
    this.leftFlag = leftFlag;
    this.oriPrice = oriPrice;
    this.oriPrice2 = oriPrice2;
    this.price = price;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBuyProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item root has no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBuyProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params during inflation; attaching is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_buy_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBuyProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id set to the first missing
    // view in this order; with both price and timeText absent, price is the one reported.
    missingId: {
      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.count_down_time_container;
      RLinearLayout countDownTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeContainer == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      RFrameLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.left_flag;
      TextView leftFlag = ViewBindings.findChildViewById(rootView, id);
      if (leftFlag == null) {
        break missingId;
      }

      id = R.id.oriPrice;
      TextView oriPrice = ViewBindings.findChildViewById(rootView, id);
      if (oriPrice == null) {
        break missingId;
      }

      id = R.id.oriPrice2;
      TextView oriPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (oriPrice2 == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.timeText;
      RTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a FrameLayout.
      return new VipBuyProductItemBinding((FrameLayout) rootView, cardTitle, countDownTimeContainer,
          itemContainer, leftFlag, oriPrice, oriPrice2, price, timeText);
    }
    // Converts the recorded id to its full resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
