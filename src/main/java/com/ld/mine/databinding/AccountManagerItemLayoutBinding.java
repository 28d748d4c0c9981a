/*
 * Binds account_manager_item_layout, the row layout that AccountManagerAdapter inflates, to typed
 * fields. bind finds seven children of the LinearLayout root in a fixed order and wraps the
 * included line_bg_view in LineMineItemWithMarginStart16Binding. It throws a NullPointerException
 * with the resource name of the first missing id. Both inflate overloads build the tree first and
 * then delegate to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RImageView;

public final class AccountManagerItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The lookup returns this view as RImageView, so the layout must declare that class at
   * head_portrait_img, or a ClassCastException follows.
   */
  @NonNull
  public final RImageView headPortraitImg;

  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final LineMineItemWithMarginStart16Binding lineBgView;

  @NonNull
  public final TextView menuDesc;

  @NonNull
  public final TextView menuName;

  @NonNull
  public final ImageView next;

  /**
   * spacer and itemLayout are the pair whose visibility AccountManagerAdapter swaps for rows with
   * an id of -1.
   */
  @NonNull
  public final View spacer;

  public AccountManagerItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RImageView headPortraitImg, @NonNull FrameLayout itemLayout,
      @NonNull LineMineItemWithMarginStart16Binding lineBgView, @NonNull TextView menuDesc,
      @NonNull TextView menuName, @NonNull ImageView next, @NonNull View spacer) {
    this.rootView = rootView;
    this.headPortraitImg = headPortraitImg;
    this.itemLayout = itemLayout;
    this.lineBgView = lineBgView;
    this.menuDesc = menuDesc;
    this.menuName = menuName;
    this.next = next;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params. It is attached by
    // addView only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.account_manager_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountManagerItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.head_portrait_img;
      RImageView headPortraitImg = ViewBindings.findChildViewById(rootView, id);
      if (headPortraitImg == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      FrameLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.line_bg_view;
      View lineBgView = ViewBindings.findChildViewById(rootView, id);
      if (lineBgView == null) {
        break missingId;
      }
      // The field keeps this nested binding, not the raw include view found just above.
      LineMineItemWithMarginStart16Binding binding_lineBgView = LineMineItemWithMarginStart16Binding.bind(lineBgView);

      id = R.id.menu_desc;
      TextView menuDesc = ViewBindings.findChildViewById(rootView, id);
      if (menuDesc == null) {
        break missingId;
      }

      id = R.id.menu_name;
      TextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AccountManagerItemLayoutBinding((LinearLayout) rootView, headPortraitImg,
          itemLayout, binding_lineBgView, menuDesc, menuName, next, spacer);
    }
    // If next were absent, the block breaks with id set to R.id.next, and getResourceName turns
    // that int into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
