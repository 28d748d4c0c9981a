/*
 * Wraps the frag_all_device layout and exposes its root ConstraintLayout under two fields, plus
 * seven descendant views found by id. inflate produces the view tree and hands it to bind. bind
 * casts the root, then checks each child id in turn and throws naming the first absent one.
 * Because rootLayout is the root itself, code using rootLayout and code using getRoot() act on the
 * same view.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.ld.playstream.R;
import com.ld.projectcore.view.viewpager2.widget.ViewPager2;
import com.ruffian.library.widget.RView;

public final class FragAllDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DslTabLayout dslTabLayout;

  @NonNull
  public final ImageButton headerMenu;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final RView smallRedPoint;

  @NonNull
  public final TextView tvComputer;

  @NonNull
  public final TextView tvPhone;

  /**
   * Typed with the ViewPager2 imported from com.ld.projectcore; if the view at view_pager is
   * another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public FragAllDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull DslTabLayout dslTabLayout,
      @NonNull ImageButton headerMenu, @NonNull ConstraintLayout menuLayout,
      @NonNull RView smallRedPoint, @NonNull TextView tvComputer, @NonNull TextView tvPhone,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.dslTabLayout = dslTabLayout;
    this.headerMenu = headerMenu;
    this.menuLayout = menuLayout;
    this.smallRedPoint = smallRedPoint;
    this.tvComputer = tvComputer;
    this.tvPhone = tvPhone;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAllDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so no parent layout params are applied to the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAllDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately ensures root is the inflated layout root,
    // which bind expects; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.frag_all_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAllDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing id is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.dsl_tablayout;
      DslTabLayout dslTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTabLayout == null) {
        break missingId;
      }

      id = R.id.header_menu;
      ImageButton headerMenu = ViewBindings.findChildViewById(rootView, id);
      if (headerMenu == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      // small_red_point must resolve to an RView from the imported widget library; its lookup
      // comes after menu_layout, so if both are missing only menu_layout is reported.
      id = R.id.small_red_point;
      RView smallRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (smallRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_computer;
      TextView tvComputer = ViewBindings.findChildViewById(rootView, id);
      if (tvComputer == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragAllDeviceBinding((ConstraintLayout) rootView, rootLayout, dslTabLayout,
          headerMenu, menuLayout, smallRedPoint, tvComputer, tvPhone, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
