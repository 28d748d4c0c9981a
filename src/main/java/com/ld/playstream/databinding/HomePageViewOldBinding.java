/*
 * Binds the home_page_view_old layout, which has seventeen required descendants besides the root.
 * They include a SmartRefreshLayout, a HomeGuideView2, a HomeStateView, an androidx ViewPager2 and
 * the vip_tips_close and vip_unlock_close image views. bind checks them one at a time in a fixed
 * order. It then either builds the binding with every field non-null or throws a
 * NullPointerException naming the first id it could not find. As in HomePageViewBinding, rootView
 * and rootFrame are the same FrameLayout.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.playstream.R;
import com.prinono.cloud.view.home.guide.HomeGuideView2;
import com.prinono.cloud.view.home.view.HomeStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomePageViewOldBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView, set from the cast in bind before any child lookup.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final HomeGuideView2 guideView;

  @NonNull
  public final LinearLayout headerDropList;

  @NonNull
  public final ImageButton headerMenu;

  @NonNull
  public final FrameLayout headerTips;

  @NonNull
  public final TextView headerTipsLeft;

  @NonNull
  public final TextView headerTipsVip;

  @NonNull
  public final ImageView icTitleMore;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final FrameLayout newDeviceOnlineTips;

  /**
   * Looked up under R.id.refresh, so the field name and the id differ.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final HomeStateView stateView;

  @NonNull
  public final ImageView tadIcon;

  @NonNull
  public final TextView tadName;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView vipTipsClose;

  @NonNull
  public final ImageView vipUnlockClose;

  @NonNull
  public final FrameLayout vipUnlockContainer;

  public HomePageViewOldBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
      @NonNull HomeGuideView2 guideView, @NonNull LinearLayout headerDropList,
      @NonNull ImageButton headerMenu, @NonNull FrameLayout headerTips,
      @NonNull TextView headerTipsLeft, @NonNull TextView headerTipsVip,
      @NonNull ImageView icTitleMore, @NonNull LinearLayout menuLayout,
      @NonNull FrameLayout newDeviceOnlineTips, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull HomeStateView stateView, @NonNull ImageView tadIcon, @NonNull TextView tadName,
      @NonNull ViewPager2 viewPager, @NonNull ImageView vipTipsClose,
      @NonNull ImageView vipUnlockClose, @NonNull FrameLayout vipUnlockContainer) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.guideView = guideView;
    this.headerDropList = headerDropList;
    this.headerMenu = headerMenu;
    this.headerTips = headerTips;
    this.headerTipsLeft = headerTipsLeft;
    this.headerTipsVip = headerTipsVip;
    this.icTitleMore = icTitleMore;
    this.menuLayout = menuLayout;
    this.newDeviceOnlineTips = newDeviceOnlineTips;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.tadIcon = tadIcon;
    this.tadName = tadName;
    this.viewPager = viewPager;
    this.vipTipsClose = vipTipsClose;
    this.vipUnlockClose = vipUnlockClose;
    this.vipUnlockContainer = vipUnlockContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageViewOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageViewOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater can still derive the root's layout params from
    // parent. When attachToParent is true, the root is added afterwards, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.home_page_view_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageViewOldBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      // This cast runs first, so a layout whose top element is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout rootFrame = (FrameLayout) rootView;
      id = R.id.guide_view;
      HomeGuideView2 guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.header_drop_list;
      LinearLayout headerDropList = ViewBindings.findChildViewById(rootView, id);
      if (headerDropList == null) {
        break missingId;
      }

      id = R.id.header_menu;
      ImageButton headerMenu = ViewBindings.findChildViewById(rootView, id);
      if (headerMenu == null) {
        break missingId;
      }

      // Each of header_tips, header_tips_left and header_tips_vip is required; dropping any one
      // from the layout makes bind throw even if the others remain.
      id = R.id.header_tips;
      FrameLayout headerTips = ViewBindings.findChildViewById(rootView, id);
      if (headerTips == null) {
        break missingId;
      }

      id = R.id.header_tips_left;
      TextView headerTipsLeft = ViewBindings.findChildViewById(rootView, id);
      if (headerTipsLeft == null) {
        break missingId;
      }

      id = R.id.header_tips_vip;
      TextView headerTipsVip = ViewBindings.findChildViewById(rootView, id);
      if (headerTipsVip == null) {
        break missingId;
      }

      id = R.id.ic_title_more;
      ImageView icTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (icTitleMore == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.new_device_online_tips;
      FrameLayout newDeviceOnlineTips = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceOnlineTips == null) {
        break missingId;
      }

      // The view at refresh must be a SmartRefreshLayout or a subclass. The inferred type makes a
      // mismatch throw ClassCastException instead of taking the missing-id path.
      id = R.id.refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_view;
      HomeStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tad_icon;
      ImageView tadIcon = ViewBindings.findChildViewById(rootView, id);
      if (tadIcon == null) {
        break missingId;
      }

      id = R.id.tad_name;
      TextView tadName = ViewBindings.findChildViewById(rootView, id);
      if (tadName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // By the import, this is the androidx ViewPager2, so the layout must use that class here,
      // not the project's own ViewPager2 used in HomePageViewBinding.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vip_tips_close;
      ImageView vipTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (vipTipsClose == null) {
        break missingId;
      }

      id = R.id.vip_unlock_close;
      ImageView vipUnlockClose = ViewBindings.findChildViewById(rootView, id);
      if (vipUnlockClose == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all seventeen children were found.
      id = R.id.vip_unlock_container;
      FrameLayout vipUnlockContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipUnlockContainer == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once cast here and once as rootFrame, so both
      // fields hold the same object.
      return new HomePageViewOldBinding((FrameLayout) rootView, rootFrame, guideView, headerDropList,
          headerMenu, headerTips, headerTipsLeft, headerTipsVip, icTitleMore, menuLayout,
          newDeviceOnlineTips, refreshLayout, stateView, tadIcon, tadName, viewPager, vipTipsClose,
          vipUnlockClose, vipUnlockContainer);
    }
    // Lookups run in a fixed order and the block is left at the first failure. So a layout lacking
    // both vip_tips_close and vip_unlock_container reports only vip_tips_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
