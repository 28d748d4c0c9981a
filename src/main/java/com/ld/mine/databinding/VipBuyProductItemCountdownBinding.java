/*
 * Binds the inflated vip_buy_product_item_countdown layout to typed references: a FrameLayout root
 * plus twelve child views of types RLinearLayout, LinearLayout, ImageView and RTextView, each
 * found by resource id. Callers either use inflate, which inflates the layout and hands the new
 * root to bind, or call bind on a root they already hold; both paths end in the constructor, which
 * only stores references. bind checks every required id in a fixed order and throws on the first
 * one absent, so a binding object exists only when all twelve children were found.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class VipBuyProductItemCountdownBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts whatever view it
   * receives to FrameLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RLinearLayout countDownTimeCouponItem;

  @NonNull
  public final LinearLayout countDownTimeItemContainer;

  @NonNull
  public final RTextView countDownTitle;

  @NonNull
  public final RTextView couponTitle;

  @NonNull
  public final LinearLayout couponTitleContainer;

  @NonNull
  public final ImageView couponTitleImg;

  @NonNull
  public final RTextView couponTitleTips;

  @NonNull
  public final RTextView hourText;

  @NonNull
  public final RTextView hourTextSpan;

  @NonNull
  public final RTextView minText;

  @NonNull
  public final RTextView msecondText;

  @NonNull
  public final RTextView secondText;

  public VipBuyProductItemCountdownBinding(@NonNull FrameLayout rootView,
      @NonNull RLinearLayout countDownTimeCouponItem,
      @NonNull LinearLayout countDownTimeItemContainer, @NonNull RTextView countDownTitle,
      @NonNull RTextView couponTitle, @NonNull LinearLayout couponTitleContainer,
      @NonNull ImageView couponTitleImg, @NonNull RTextView couponTitleTips,
      @NonNull RTextView hourText, @NonNull RTextView hourTextSpan, @NonNull RTextView minText,
      @NonNull RTextView msecondText, @NonNull RTextView secondText) {
    this.rootView = rootView;
    this.countDownTimeCouponItem = countDownTimeCouponItem;
    this.countDownTimeItemContainer = countDownTimeItemContainer;
    this.countDownTitle = countDownTitle;
    this.couponTitle = couponTitle;
    this.couponTitleContainer = couponTitleContainer;
    this.couponTitleImg = couponTitleImg;
    this.couponTitleTips = couponTitleTips;
    this.hourText = hourText;
    this.hourTextSpan = hourTextSpan;
    this.minText = minText;
    this.msecondText = msecondText;
    this.secondText = secondText;
  }

  /**
   * Returns the view stored at construction, which is the same view passed to bind or produced by
   * inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add it somewhere itself.
   */
  @NonNull
  public static VipBuyProductItemCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBuyProductItemCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent, which is what bind must receive; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.vip_buy_product_item_countdown, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child id is resolved below rootView with ViewBindings.findChildViewById; the labeled
   * block lets any failed lookup exit early while id still holds the id that failed.
   */
  @NonNull
  public static VipBuyProductItemCountdownBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      // Example: if couponTitleImg is absent, the first five lookups succeed, id is set to
      // R.id.couponTitleImg, the null check breaks out, the remaining six lookups never run, and
      // the exception message carries that id's resource name.
      id = R.id.count_down_time_coupon_item;
      RLinearLayout countDownTimeCouponItem = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeCouponItem == null) {
        break missingId;
      }

      id = R.id.count_down_time_item_container;
      LinearLayout countDownTimeItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeItemContainer == null) {
        break missingId;
      }

      id = R.id.count_down_title;
      RTextView countDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (countDownTitle == null) {
        break missingId;
      }

      id = R.id.couponTitle;
      RTextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.couponTitleContainer;
      LinearLayout couponTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleContainer == null) {
        break missingId;
      }

      id = R.id.couponTitleImg;
      ImageView couponTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleImg == null) {
        break missingId;
      }

      id = R.id.couponTitleTips;
      RTextView couponTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleTips == null) {
        break missingId;
      }

      id = R.id.hourText;
      RTextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.hourTextSpan;
      RTextView hourTextSpan = ViewBindings.findChildViewById(rootView, id);
      if (hourTextSpan == null) {
        break missingId;
      }

      id = R.id.minText;
      RTextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.msecondText;
      RTextView msecondText = ViewBindings.findChildViewById(rootView, id);
      if (msecondText == null) {
        break missingId;
      }

      id = R.id.secondText;
      RTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views; the cast requires the root
      // to be a FrameLayout.
      return new VipBuyProductItemCountdownBinding((FrameLayout) rootView, countDownTimeCouponItem,
          countDownTimeItemContainer, countDownTitle, couponTitle, couponTitleContainer,
          couponTitleImg, couponTitleTips, hourText, hourTextSpan, minText, msecondText,
          secondText);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never get a partial binding: a layout lacking any required view ends here with a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
