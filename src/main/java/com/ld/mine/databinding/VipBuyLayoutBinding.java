/*
 * Gives typed access to the views of the vip_buy_layout resource: text and image views, several
 * containers, two RecyclerViews and one nested binding for the included header. Both inflate
 * overloads create the layout, optionally attach it and hand it to bind. bind resolves 32 ids in a
 * fixed sequence and stops at the first one it cannot find, throwing a NullPointerException that
 * names it. Only when every lookup succeeds is the constructor called, so a binding obtained from
 * bind has no null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class VipBuyLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind, kept under its FrameLayout type; the cast in bind is what enforces
   * that the layout's root is a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView actCountDownText;

  @NonNull
  public final TextView agreeTips;

  @NonNull
  public final ImageView aliCheck;

  @NonNull
  public final LinearLayout alipay;

  @NonNull
  public final TextView alipayAgreeTips;

  @NonNull
  public final RTextView backPrice;

  /**
   * Bound from R.id.count_down_time, not from an id spelled like this field; it is a different
   * view from headerCountDownTimeContainer, which has its own id.
   */
  @NonNull
  public final LinearLayout countDownTimeContainer;

  @NonNull
  public final RLinearLayout couponContainer;

  @NonNull
  public final RTextView day1;

  @NonNull
  public final RTextView dayUnit;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RTextView errorDescTv;

  /**
   * Not a View but a nested binding built from the view with id header, so the child views of that
   * included layout are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final ToolbarBaseTitleLeftBuyVipBinding header;

  @NonNull
  public final RLinearLayout headerCountDownTimeContainer;

  @NonNull
  public final RTextView hour1;

  @NonNull
  public final RTextView hourUnit;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RTextView min1;

  @NonNull
  public final RTextView minUnit;

  @NonNull
  public final RTextView payNow;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final RTextView refreshBtn;

  @NonNull
  public final RTextView sec1;

  @NonNull
  public final RTextView secondUnit;

  /**
   * Bound from R.id.valuesRV; the id and the field differ in letter case, which matters when
   * searching the layout or code for one from the other.
   */
  @NonNull
  public final RecyclerView valuesRv;

  @NonNull
  public final ImageView vipMonthAutoHelpCheck;

  @NonNull
  public final RTextView vipMonthAutoHelpCheckTips;

  @NonNull
  public final LinearLayout vipPayTips;

  @NonNull
  public final TextView vipValueTitle;

  @NonNull
  public final ImageView wxCheck;

  @NonNull
  public final LinearLayout wxpay;

  public VipBuyLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView actCountDownText,
      @NonNull TextView agreeTips, @NonNull ImageView aliCheck, @NonNull LinearLayout alipay,
      @NonNull TextView alipayAgreeTips, @NonNull RTextView backPrice,
      @NonNull LinearLayout countDownTimeContainer, @NonNull RLinearLayout couponContainer,
      @NonNull RTextView day1, @NonNull RTextView dayUnit, @NonNull FrameLayout emptyContainer,
      @NonNull RTextView errorDescTv, @NonNull ToolbarBaseTitleLeftBuyVipBinding header,
      @NonNull RLinearLayout headerCountDownTimeContainer, @NonNull RTextView hour1,
      @NonNull RTextView hourUnit, @NonNull ImageView icon, @NonNull LinearLayout mainContainer,
      @NonNull RTextView min1, @NonNull RTextView minUnit, @NonNull RTextView payNow,
      @NonNull RecyclerView productRecyclerView, @NonNull RTextView refreshBtn,
      @NonNull RTextView sec1, @NonNull RTextView secondUnit, @NonNull RecyclerView valuesRv,
      @NonNull ImageView vipMonthAutoHelpCheck, @NonNull RTextView vipMonthAutoHelpCheckTips,
      @NonNull LinearLayout vipPayTips, @NonNull TextView vipValueTitle,
      @NonNull ImageView wxCheck, @NonNull LinearLayout wxpay) {
    this.rootView = rootView;
    this.actCountDownText = actCountDownText;
    this.agreeTips = agreeTips;
    this.aliCheck = aliCheck;
    this.alipay = alipay;
    this.alipayAgreeTips = alipayAgreeTips;
    this.backPrice = backPrice;
    this.countDownTimeContainer = countDownTimeContainer;
    this.couponContainer = couponContainer;
    this.day1 = day1;
    this.dayUnit = dayUnit;
    this.emptyContainer = emptyContainer;
    this.errorDescTv = errorDescTv;
    this.header = header;
    this.headerCountDownTimeContainer = headerCountDownTimeContainer;
    this.hour1 = hour1;
    this.hourUnit = hourUnit;
    this.icon = icon;
    this.mainContainer = mainContainer;
    this.min1 = min1;
    this.minUnit = minUnit;
    this.payNow = payNow;
    this.productRecyclerView = productRecyclerView;
    this.refreshBtn = refreshBtn;
    this.sec1 = sec1;
    this.secondUnit = secondUnit;
    this.valuesRv = valuesRv;
    this.vipMonthAutoHelpCheck = vipMonthAutoHelpCheck;
    this.vipMonthAutoHelpCheckTips = vipMonthAutoHelpCheckTips;
    this.vipPayTips = vipPayTips;
    this.vipValueTitle = vipValueTitle;
    this.wxCheck = wxCheck;
    this.wxpay = wxpay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root has no layout
    // params from any container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params suited to that
    // parent without adding the view; the addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_buy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing, bind throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static VipBuyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id first and breaks out on a null lookup, so after the block id holds
    // the first missing id in this sequence; if both pay_now and wxpay were absent, only pay_now
    // would be reported, because its lookup comes first.
    missingId: {
      id = R.id.act_count_down_text;
      TextView actCountDownText = ViewBindings.findChildViewById(rootView, id);
      if (actCountDownText == null) {
        break missingId;
      }

      id = R.id.agreeTips;
      TextView agreeTips = ViewBindings.findChildViewById(rootView, id);
      if (agreeTips == null) {
        break missingId;
      }

      id = R.id.aliCheck;
      ImageView aliCheck = ViewBindings.findChildViewById(rootView, id);
      if (aliCheck == null) {
        break missingId;
      }

      id = R.id.alipay;
      LinearLayout alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.alipayAgreeTips;
      TextView alipayAgreeTips = ViewBindings.findChildViewById(rootView, id);
      if (alipayAgreeTips == null) {
        break missingId;
      }

      id = R.id.backPrice;
      RTextView backPrice = ViewBindings.findChildViewById(rootView, id);
      if (backPrice == null) {
        break missingId;
      }

      id = R.id.count_down_time;
      LinearLayout countDownTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeContainer == null) {
        break missingId;
      }

      id = R.id.couponContainer;
      RLinearLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.day_1;
      RTextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day_unit;
      RTextView dayUnit = ViewBindings.findChildViewById(rootView, id);
      if (dayUnit == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.error_desc_tv;
      RTextView errorDescTv = ViewBindings.findChildViewById(rootView, id);
      if (errorDescTv == null) {
        break missingId;
      }

      id = R.id.header;
      // The include's root is fetched as a plain View, since only the nested binding below needs
      // to know its structure.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own lookups are delegated to its binding before the remaining ids here are
      // checked; anything that call throws leaves this method directly, skipping the missing-id
      // report at the end.
      ToolbarBaseTitleLeftBuyVipBinding headerBinding = ToolbarBaseTitleLeftBuyVipBinding.bind(header);

      id = R.id.header_count_down_time_container;
      RLinearLayout headerCountDownTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerCountDownTimeContainer == null) {
        break missingId;
      }

      id = R.id.hour_1;
      RTextView hour1 = ViewBindings.findChildViewById(rootView, id);
      if (hour1 == null) {
        break missingId;
      }

      id = R.id.hour_unit;
      RTextView hourUnit = ViewBindings.findChildViewById(rootView, id);
      if (hourUnit == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.min_1;
      RTextView min1 = ViewBindings.findChildViewById(rootView, id);
      if (min1 == null) {
        break missingId;
      }

      id = R.id.min_unit;
      RTextView minUnit = ViewBindings.findChildViewById(rootView, id);
      if (minUnit == null) {
        break missingId;
      }

      id = R.id.pay_now;
      RTextView payNow = ViewBindings.findChildViewById(rootView, id);
      if (payNow == null) {
        break missingId;
      }

      id = R.id.product_recycler_view;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      RTextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.sec_1;
      RTextView sec1 = ViewBindings.findChildViewById(rootView, id);
      if (sec1 == null) {
        break missingId;
      }

      id = R.id.second_unit;
      RTextView secondUnit = ViewBindings.findChildViewById(rootView, id);
      if (secondUnit == null) {
        break missingId;
      }

      id = R.id.valuesRV;
      RecyclerView valuesRv = ViewBindings.findChildViewById(rootView, id);
      if (valuesRv == null) {
        break missingId;
      }

      id = R.id.vip_month_auto_help_check;
      ImageView vipMonthAutoHelpCheck = ViewBindings.findChildViewById(rootView, id);
      if (vipMonthAutoHelpCheck == null) {
        break missingId;
      }

      id = R.id.vip_month_auto_help_check_tips;
      RTextView vipMonthAutoHelpCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (vipMonthAutoHelpCheckTips == null) {
        break missingId;
      }

      id = R.id.vipPayTips;
      LinearLayout vipPayTips = ViewBindings.findChildViewById(rootView, id);
      if (vipPayTips == null) {
        break missingId;
      }

      id = R.id.vipValueTitle;
      TextView vipValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipValueTitle == null) {
        break missingId;
      }

      id = R.id.wxCheck;
      ImageView wxCheck = ViewBindings.findChildViewById(rootView, id);
      if (wxCheck == null) {
        break missingId;
      }

      id = R.id.wxpay;
      LinearLayout wxpay = ViewBindings.findChildViewById(rootView, id);
      if (wxpay == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded; the FrameLayout cast throws ClassCastException
      // if the layout's root has another type, and the header slot receives the nested binding,
      // not the raw header view.
      return new VipBuyLayoutBinding((FrameLayout) rootView, actCountDownText, agreeTips, aliCheck,
          alipay, alipayAgreeTips, backPrice, countDownTimeContainer, couponContainer, day1, dayUnit,
          emptyContainer, errorDescTv, headerBinding, headerCountDownTimeContainer, hour1, hourUnit,
          icon, mainContainer, min1, minUnit, payNow, productRecyclerView, refreshBtn, sec1,
          secondUnit, valuesRv, vipMonthAutoHelpCheck, vipMonthAutoHelpCheckTips, vipPayTips,
          vipValueTitle, wxCheck, wxpay);
    }
    // Runs only after a break; getResourceName expands the numeric id into its full resource name,
    // such as one ending in id/pay_now, so the message points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
