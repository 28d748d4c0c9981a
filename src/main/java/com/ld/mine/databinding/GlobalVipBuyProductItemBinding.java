/*
 * Binds the views of the global_vip_buy_product_item layout into one object of final fields.
 * inflate creates the layout from its resource and passes the root to bind, and bind can also be
 * called directly on a root inflated elsewhere. bind checks nine child ids in turn and throws on
 * the first one that is absent, naming it, so a binding either holds every view or is never
 * created.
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
import com.ruffian.library.widget.RLinearLayout;

public final class GlobalVipBuyProductItemBinding implements ViewBinding {
  /**
   * Root of the item layout; it must be a FrameLayout, because bind casts to that type.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * RLinearLayout comes from the ruffian widget library; the view with this id must be of that
   * type, or the generic lookup in bind fails with ClassCastException on assignment.
   */
  @NonNull
  public final RLinearLayout borderContainer;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView leftFlag;

  @NonNull
  public final TextView priceInt;

  @NonNull
  public final TextView priceLast;

  @NonNull
  public final TextView pricePre;

  @NonNull
  public final TextView priceTips;

  @NonNull
  public final TextView priceTotal;

  @NonNull
  public final ImageView selectCover;

  public GlobalVipBuyProductItemBinding(@NonNull FrameLayout rootView,
      @NonNull RLinearLayout borderContainer, @NonNull TextView cardTitle,
      @NonNull TextView leftFlag, @NonNull TextView priceInt, @NonNull TextView priceLast,
      @NonNull TextView pricePre, @NonNull TextView priceTips, @NonNull TextView priceTotal,
      @NonNull ImageView selectCover) {
    this.rootView = rootView;
    this.borderContainer = borderContainer;
    this.cardTitle = cardTitle;
    this.leftFlag = leftFlag;
    this.priceInt = priceInt;
    this.priceLast = priceLast;
    this.pricePre = pricePre;
    this.priceTips = priceTips;
    this.priceTotal = priceTotal;
    this.selectCover = selectCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalVipBuyProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalVipBuyProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; parent only
    // supplies layout params, and attaching happens afterwards when asked.
    View root = inflater.inflate(R.layout.global_vip_buy_product_item, parent, false);
    // parent must be non-null on this path, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalVipBuyProductItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Order matters only for the error: if priceInt and selectCover are both absent, id still
      // holds R.id.priceInt when the block is left, so that name is reported.
      id = R.id.borderContainer;
      RLinearLayout borderContainer = ViewBindings.findChildViewById(rootView, id);
      if (borderContainer == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.leftFlag;
      TextView leftFlag = ViewBindings.findChildViewById(rootView, id);
      if (leftFlag == null) {
        break missingId;
      }

      id = R.id.priceInt;
      TextView priceInt = ViewBindings.findChildViewById(rootView, id);
      if (priceInt == null) {
        break missingId;
      }

      id = R.id.priceLast;
      TextView priceLast = ViewBindings.findChildViewById(rootView, id);
      if (priceLast == null) {
        break missingId;
      }

      id = R.id.pricePre;
      TextView pricePre = ViewBindings.findChildViewById(rootView, id);
      if (pricePre == null) {
        break missingId;
      }

      id = R.id.priceTips;
      TextView priceTips = ViewBindings.findChildViewById(rootView, id);
      if (priceTips == null) {
        break missingId;
      }

      id = R.id.priceTotal;
      TextView priceTotal = ViewBindings.findChildViewById(rootView, id);
      if (priceTotal == null) {
        break missingId;
      }

      id = R.id.select_cover;
      ImageView selectCover = ViewBindings.findChildViewById(rootView, id);
      if (selectCover == null) {
        break missingId;
      }

      // Constructed only after all nine lookups returned non-null.
      return new GlobalVipBuyProductItemBinding((FrameLayout) rootView, borderContainer, cardTitle,
          leftFlag, priceInt, priceLast, pricePre, priceTips, priceTotal, selectCover);
    }
    // Turns the integer id back into its resource name for the message; the block is left with id
    // set to the missing view's id, so the name always refers to the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
