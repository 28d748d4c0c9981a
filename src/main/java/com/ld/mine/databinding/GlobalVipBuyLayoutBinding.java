/*
 * Holds typed references to the views of the global_vip_buy_layout resource so callers skip
 * repeated id lookups. A binding is made either through inflate, which inflates the layout and
 * hands its root to bind, or by calling bind directly on a root inflated elsewhere. bind looks up
 * each required child in a fixed order and wraps the toolbar include in its own binding. It then
 * either builds the object from all of the views or throws, naming the first id it could not find.
 * Every field is final and set once in the constructor.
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
import com.ld.projectcore.databinding.ToolbarBaseTitleLeftBinding;
import com.ruffian.library.widget.RTextView;

/**
 * Instances hold no state beyond the view references captured when bind ran, so inflating the
 * layout again needs a new binding.
 */
public final class GlobalVipBuyLayoutBinding implements ViewBinding {
  /**
   * The layout's root, cast to FrameLayout in bind; getRoot returns it, and every other field is a
   * view found beneath it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView agreeTips;

  @NonNull
  public final RTextView backPrice;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RTextView errorDescTv;

  /**
   * Not a view but the binding for the included toolbar layout; reach its child views through this
   * object rather than by looking them up by id.
   */
  @NonNull
  public final ToolbarBaseTitleLeftBinding header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RTextView payNow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewGood;

  @NonNull
  public final RTextView refreshBtn;

  @NonNull
  public final TextView right1;

  @NonNull
  public final LinearLayout right1Container;

  @NonNull
  public final TextView right2;

  @NonNull
  public final LinearLayout right2Container;

  @NonNull
  public final TextView right3;

  @NonNull
  public final LinearLayout right3Container;

  @NonNull
  public final TextView rightBottomTips;

  @NonNull
  public final LinearLayout selectArea;

  @NonNull
  public final TextView selectPayArea;

  @NonNull
  public final TextView subviewTips;

  @NonNull
  public final RTextView vipPayTips;

  /**
   * Stores the references without checking them; the non-null contract is enforced only when
   * construction goes through bind, which never passes null.
   */
  public GlobalVipBuyLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView agreeTips,
      @NonNull RTextView backPrice, @NonNull FrameLayout emptyContainer,
      @NonNull RTextView errorDescTv, @NonNull ToolbarBaseTitleLeftBinding header,
      @NonNull ImageView icon, @NonNull LinearLayout mainContainer, @NonNull RTextView payNow,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewGood,
      @NonNull RTextView refreshBtn, @NonNull TextView right1,
      @NonNull LinearLayout right1Container, @NonNull TextView right2,
      @NonNull LinearLayout right2Container, @NonNull TextView right3,
      @NonNull LinearLayout right3Container, @NonNull TextView rightBottomTips,
      @NonNull LinearLayout selectArea, @NonNull TextView selectPayArea,
      @NonNull TextView subviewTips, @NonNull RTextView vipPayTips) {
    this.rootView = rootView;
    this.agreeTips = agreeTips;
    this.backPrice = backPrice;
    this.emptyContainer = emptyContainer;
    this.errorDescTv = errorDescTv;
    this.header = header;
    this.icon = icon;
    this.mainContainer = mainContainer;
    this.payNow = payNow;
    this.recyclerView = recyclerView;
    this.recyclerViewGood = recyclerViewGood;
    this.refreshBtn = refreshBtn;
    this.right1 = right1;
    this.right1Container = right1Container;
    this.right2 = right2;
    this.right2Container = right2Container;
    this.right3 = right3;
    this.right3Container = right3Container;
    this.rightBottomTips = rightBottomTips;
    this.selectArea = selectArea;
    this.selectPayArea = selectPayArea;
    this.subviewTips = subviewTips;
    this.vipPayTips = vipPayTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalVipBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalVipBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent; a given parent still supplies layout params, and attaching is done by hand so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.global_vip_buy_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalVipBuyLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception names the
      // earliest one; with both backPrice and payNow gone, for example, the message reports
      // backPrice.
      id = R.id.agreeTips;
      TextView agreeTips = ViewBindings.findChildViewById(rootView, id);
      if (agreeTips == null) {
        break missingId;
      }

      id = R.id.backPrice;
      RTextView backPrice = ViewBindings.findChildViewById(rootView, id);
      if (backPrice == null) {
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
      // Looked up as a plain View because it is the root of an included layout; the included
      // layout's typing is handled by ToolbarBaseTitleLeftBinding rather than here.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs inside the block, so the include is bound only after every earlier view here was
      // found.
      ToolbarBaseTitleLeftBinding headerBinding = ToolbarBaseTitleLeftBinding.bind(header);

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

      id = R.id.payNow;
      RTextView payNow = ViewBindings.findChildViewById(rootView, id);
      if (payNow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewGood;
      RecyclerView recyclerViewGood = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGood == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      RTextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.right1;
      TextView right1 = ViewBindings.findChildViewById(rootView, id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.right1Container;
      LinearLayout right1Container = ViewBindings.findChildViewById(rootView, id);
      if (right1Container == null) {
        break missingId;
      }

      id = R.id.right2;
      TextView right2 = ViewBindings.findChildViewById(rootView, id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.right2Container;
      LinearLayout right2Container = ViewBindings.findChildViewById(rootView, id);
      if (right2Container == null) {
        break missingId;
      }

      id = R.id.right3;
      TextView right3 = ViewBindings.findChildViewById(rootView, id);
      if (right3 == null) {
        break missingId;
      }

      id = R.id.right3Container;
      LinearLayout right3Container = ViewBindings.findChildViewById(rootView, id);
      if (right3Container == null) {
        break missingId;
      }

      id = R.id.rightBottomTips;
      TextView rightBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomTips == null) {
        break missingId;
      }

      id = R.id.selectArea;
      LinearLayout selectArea = ViewBindings.findChildViewById(rootView, id);
      if (selectArea == null) {
        break missingId;
      }

      id = R.id.select_pay_area;
      TextView selectPayArea = ViewBindings.findChildViewById(rootView, id);
      if (selectPayArea == null) {
        break missingId;
      }

      id = R.id.subviewTips;
      TextView subviewTips = ViewBindings.findChildViewById(rootView, id);
      if (subviewTips == null) {
        break missingId;
      }

      id = R.id.vipPayTips;
      RTextView vipPayTips = ViewBindings.findChildViewById(rootView, id);
      if (vipPayTips == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if bind was
      // given a root that is not a FrameLayout.
      return new GlobalVipBuyLayoutBinding((FrameLayout) rootView, agreeTips, backPrice,
          emptyContainer, errorDescTv, headerBinding, icon, mainContainer, payNow, recyclerView,
          recyclerViewGood, refreshBtn, right1, right1Container, right2, right2Container, right3,
          right3Container, rightBottomTips, selectArea, selectPayArea, subviewTips, vipPayTips);
    }
    // getResourceName yields the package:type/entry form, so a missing refresh_btn is reported by
    // its full resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException with this message; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
