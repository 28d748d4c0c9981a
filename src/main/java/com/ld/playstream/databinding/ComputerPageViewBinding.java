/*
 * Binds the computer_page_view layout, rooted at a FrameLayout, to typed references for seventeen
 * child views found by id, plus rootFrame, which is the root itself. inflate builds the layout
 * detached, adds it to parent only when asked, then calls bind. bind casts the root first,
 * resolves each child in a fixed order, and either returns a complete binding or throws naming the
 * first missing id. rootView and rootFrame therefore hold the same object: one is returned by
 * getRoot and the other is exposed as an ordinary field.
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

import com.ld.playstream.R;
import com.ld.projectcore.view.viewpager2.widget.ViewPager2;
import com.prinono.cloud.view.home.guide.HomeGuideView2;
import com.prinono.cloud.view.home.view.HomeStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ComputerPageViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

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

  /**
   * Bound from the id ic_title_more; the field name puts the id's words in a different order.
   */
  @NonNull
  public final ImageView titleMoreIcon;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final FrameLayout newDeviceOnlineTips;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final HomeStateView stateView;

  @NonNull
  public final ImageView tadIcon;

  @NonNull
  public final TextView tadName;

  /**
   * This is the ViewPager2 class from com.ld.projectcore.view.viewpager2.widget, not the androidx
   * one, so code using this field works against that class's methods.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView vipTipsClose;

  @NonNull
  public final ImageView vipUnlockClose;

  @NonNull
  public final FrameLayout vipUnlockContainer;

  /**
   * Parameter order must match the call in bind. Many neighbours share a type, for example
   * headerTipsLeft and headerTipsVip are both TextView, so a swap compiles without error.
   */
  public ComputerPageViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
      @NonNull HomeGuideView2 guideView, @NonNull LinearLayout headerDropList,
      @NonNull ImageButton headerMenu, @NonNull FrameLayout headerTips,
      @NonNull TextView headerTipsLeft, @NonNull TextView headerTipsVip,
      @NonNull ImageView titleMoreIcon, @NonNull LinearLayout menuLayout,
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
    this.titleMoreIcon = titleMoreIcon;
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
  public static ComputerPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComputerPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent's layout parameters for the root. A null parent is
    // only an error when attachToParent is true, at the addView call.
    View root = inflater.inflate(R.layout.computer_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from guide_view through header_drop_list and on to vip_unlock_container, and that
   * is the order in which a missing view gets reported. If both header_menu and tad_name are
   * absent, only header_menu is named.
   */
  @NonNull
  public static ComputerPageViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a FrameLayout fails at once with
      // ClassCastException, ahead of the missing-view check. The root itself is used as rootFrame
      // rather than being looked up by id.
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
      ImageView titleMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleMoreIcon == null) {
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

      // The id refresh maps to the refreshLayout field.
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

      id = R.id.vip_unlock_container;
      FrameLayout vipUnlockContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipUnlockContainer == null) {
        break missingId;
      }

      // The first two arguments are the same object, so rootView and rootFrame can be used
      // interchangeably.
      return new ComputerPageViewBinding((FrameLayout) rootView, rootFrame, guideView,
          headerDropList, headerMenu, headerTips, headerTipsLeft, headerTipsVip, titleMoreIcon,
          menuLayout, newDeviceOnlineTips, refreshLayout, stateView, tadIcon, tadName, viewPager,
          vipTipsClose, vipUnlockClose, vipUnlockContainer);
    }
    // Reached only through a break. id is the last id assigned, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
