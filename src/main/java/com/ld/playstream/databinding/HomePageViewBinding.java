/*
 * Binds the home_page_view layout. inflate creates the tree, and bind resolves ten required
 * descendants by id and stores them with the root in final fields. The fields rootView and root
 * hold the same FrameLayout, taken from one cast of the root view. bind fails fast with a
 * NullPointerException naming the first unresolved id. Its ViewPager2 is the project's own class,
 * not the androidx one used by HomeGuideViewBinding and HomePageViewOldBinding.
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

public final class HomePageViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and the constructor stores it in both
   * fields.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final HomeGuideView2 guideView;

  @NonNull
  public final LinearLayout dropList;

  @NonNull
  public final ImageButton headerMenu;

  /**
   * Declared as the project's own ViewPager2 class, so the view at horizontalViewPager in the
   * layout must be that class for bind to succeed.
   */
  @NonNull
  public final ViewPager2 horizontalViewPager;

  @NonNull
  public final ImageView icTitleMore;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final FrameLayout newDeviceOnlineTips;

  @NonNull
  public final HomeStateView stateView;

  @NonNull
  public final ImageView tadIcon;

  @NonNull
  public final TextView tadName;

  public HomePageViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull HomeGuideView2 guideView, @NonNull LinearLayout dropList,
      @NonNull ImageButton headerMenu, @NonNull ViewPager2 horizontalViewPager,
      @NonNull ImageView icTitleMore, @NonNull LinearLayout menuLayout,
      @NonNull FrameLayout newDeviceOnlineTips, @NonNull HomeStateView stateView,
      @NonNull ImageView tadIcon, @NonNull TextView tadName) {
    this.rootView = rootView;
    this.root = root;
    this.guideView = guideView;
    this.dropList = dropList;
    this.headerMenu = headerMenu;
    this.horizontalViewPager = horizontalViewPager;
    this.icTitleMore = icTitleMore;
    this.menuLayout = menuLayout;
    this.newDeviceOnlineTips = newDeviceOnlineTips;
    this.stateView = stateView;
    this.tadIcon = tadIcon;
    this.tadName = tadName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the root by hand, so the
    // returned binding wraps the same root either way. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageViewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every child is present.
      FrameLayout root = (FrameLayout) rootView;
      id = R.id.guide_view;
      HomeGuideView2 guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      // The field is named dropList, but the id looked up is header_drop_list; the two names are
      // independent.
      id = R.id.header_drop_list;
      LinearLayout dropList = ViewBindings.findChildViewById(rootView, id);
      if (dropList == null) {
        break missingId;
      }

      id = R.id.header_menu;
      ImageButton headerMenu = ViewBindings.findChildViewById(rootView, id);
      if (headerMenu == null) {
        break missingId;
      }

      id = R.id.horizontalViewPager;
      ViewPager2 horizontalViewPager = ViewBindings.findChildViewById(rootView, id);
      if (horizontalViewPager == null) {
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

      return new HomePageViewBinding((FrameLayout) rootView, root, guideView, dropList, headerMenu,
          horizontalViewPager, icTitleMore, menuLayout, newDeviceOnlineTips, stateView, tadIcon,
          tadName);
    }
    // If header_menu were missing, id would equal R.id.header_menu here, and the exception text
    // would end with that resource's full name, of the form package:id/header_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
