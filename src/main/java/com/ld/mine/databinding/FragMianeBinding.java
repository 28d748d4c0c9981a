/*
 * Binds the views of the frag_miane layout to typed fields, so callers can reach each one without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which hand the new root to bind, or passes an already inflated root straight to bind. bind looks
 * up each required id under the root in a fixed order and wraps six included rows in
 * ItemMineLayoutBinding. Only when every lookup succeeds does it build the object through the
 * constructor. If any id is absent, no binding is returned and an exception names the first
 * missing id.
 */
package com.ld.mine.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds only final references resolved once in bind and keeps no other state. Nothing here
 * refreshes them, so a re-inflated layout needs a new binding from bind.
 */
public final class FragMianeBinding implements ViewBinding {
  /**
   * Top of the inflated tree, typed as FrameLayout because bind casts the root to that type;
   * getRoot returns this same object.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * aboutUs, contactKefu, gestureGuide, helpAndFeedback, setting and share are nested bindings
   * rather than plain views. bind finds each included row by id and wraps it with
   * ItemMineLayoutBinding.bind, so their inner views are reached through these objects.
   */
  @NonNull
  public final ItemMineLayoutBinding aboutUs;

  @NonNull
  public final LinearLayout accountDetailContainer;

  @NonNull
  public final LinearLayout actEnterContainer;

  @NonNull
  public final ImageView actGameEntrance;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final LinearLayout adEnterContainer;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ItemMineLayoutBinding contactKefu;

  @NonNull
  public final RTextView copyUserName;

  @NonNull
  public final TextView facebook;

  @NonNull
  public final RLinearLayout facebookContainer;

  @NonNull
  public final ItemMineLayoutBinding gestureGuide;

  @NonNull
  public final RLinearLayout getVipRoot;

  @NonNull
  public final RTextView gotoPay;

  @NonNull
  public final ItemMineLayoutBinding helpAndFeedback;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final RLinearLayout lineContainer;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final LinearLayout loginLayout;

  /**
   * medalRecyclerView, vipInfo and bralavanValuesRV are the three RecyclerView fields. This class
   * sets no adapter or layout manager on them and only hands them out.
   */
  @NonNull
  public final RecyclerView medalRecyclerView;

  @NonNull
  public final TextView nikeName;

  @NonNull
  public final LinearLayout obrinorValues;

  @NonNull
  public final FrameLayout payContainer;

  @NonNull
  public final RTextView redeem;

  @NonNull
  public final RLinearLayout scanContainer;

  @NonNull
  public final ImageButton scanEnter;

  @NonNull
  public final RLinearLayout serviceContainer;

  @NonNull
  public final ItemMineLayoutBinding setting;

  @NonNull
  public final ItemMineLayoutBinding share;

  @NonNull
  public final RImageView userHeadPortrait;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout validDate;

  @NonNull
  public final RTextView vipActTips;

  @NonNull
  public final ImageView vipCover;

  @NonNull
  public final RecyclerView vipInfo;

  @NonNull
  public final TextView vipName;

  @NonNull
  public final TextView vipTime;

  @NonNull
  public final TextView vipTitle;

  @NonNull
  public final TextView vipValueTitle;

  @NonNull
  public final LinearLayout bralavanValues;

  @NonNull
  public final RecyclerView bralavanValuesRV;

  /**
   * Stores each argument without checks. bind passes them by position, so adding or reordering a
   * view here must be matched in the call at the end of bind. Two neighbouring arguments of the
   * same type could be swapped there without a compile error.
   */
  public FragMianeBinding(@NonNull FrameLayout rootView, @NonNull ItemMineLayoutBinding aboutUs,
      @NonNull LinearLayout accountDetailContainer, @NonNull LinearLayout actEnterContainer,
      @NonNull ImageView actGameEntrance, @NonNull TextView adDesc,
      @NonNull LinearLayout adEnterContainer, @NonNull TextView adTitle,
      @NonNull ItemMineLayoutBinding contactKefu, @NonNull RTextView copyUserName,
      @NonNull TextView facebook, @NonNull RLinearLayout facebookContainer,
      @NonNull ItemMineLayoutBinding gestureGuide, @NonNull RLinearLayout getVipRoot,
      @NonNull RTextView gotoPay, @NonNull ItemMineLayoutBinding helpAndFeedback,
      @NonNull ImageView icon, @NonNull TextView itemName, @NonNull RLinearLayout lineContainer,
      @NonNull TextView lineText, @NonNull LinearLayout loginLayout,
      @NonNull RecyclerView medalRecyclerView, @NonNull TextView nikeName,
      @NonNull LinearLayout obrinorValues, @NonNull FrameLayout payContainer,
      @NonNull RTextView redeem, @NonNull RLinearLayout scanContainer,
      @NonNull ImageButton scanEnter, @NonNull RLinearLayout serviceContainer,
      @NonNull ItemMineLayoutBinding setting, @NonNull ItemMineLayoutBinding share,
      @NonNull RImageView userHeadPortrait, @NonNull TextView userName,
      @NonNull LinearLayout validDate, @NonNull RTextView vipActTips, @NonNull ImageView vipCover,
      @NonNull RecyclerView vipInfo, @NonNull TextView vipName, @NonNull TextView vipTime,
      @NonNull TextView vipTitle, @NonNull TextView vipValueTitle,
      @NonNull LinearLayout bralavanValues, @NonNull RecyclerView bralavanValuesRV) {
    // The parameter is named rootView but is stored in root, the field getRoot returns.
    this.root = rootView;
    this.aboutUs = aboutUs;
    this.accountDetailContainer = accountDetailContainer;
    this.actEnterContainer = actEnterContainer;
    this.actGameEntrance = actGameEntrance;
    this.adDesc = adDesc;
    this.adEnterContainer = adEnterContainer;
    this.adTitle = adTitle;
    this.contactKefu = contactKefu;
    this.copyUserName = copyUserName;
    this.facebook = facebook;
    this.facebookContainer = facebookContainer;
    this.gestureGuide = gestureGuide;
    this.getVipRoot = getVipRoot;
    this.gotoPay = gotoPay;
    this.helpAndFeedback = helpAndFeedback;
    this.icon = icon;
    this.itemName = itemName;
    this.lineContainer = lineContainer;
    this.lineText = lineText;
    this.loginLayout = loginLayout;
    this.medalRecyclerView = medalRecyclerView;
    this.nikeName = nikeName;
    this.obrinorValues = obrinorValues;
    this.payContainer = payContainer;
    this.redeem = redeem;
    this.scanContainer = scanContainer;
    this.scanEnter = scanEnter;
    this.serviceContainer = serviceContainer;
    this.setting = setting;
    this.share = share;
    this.userHeadPortrait = userHeadPortrait;
    this.userName = userName;
    this.validDate = validDate;
    this.vipActTips = vipActTips;
    this.vipCover = vipCover;
    this.vipInfo = vipInfo;
    this.vipName = vipName;
    this.vipTime = vipTime;
    this.vipTitle = vipTitle;
    this.vipValueTitle = vipValueTitle;
    this.bralavanValues = bralavanValues;
    this.bralavanValuesRV = bralavanValuesRV;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from and are dropped. The returned tree stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragMianeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given but attachToParent is false, the parent only supplies LayoutParams for
   * the root, and the caller remains responsible for adding the view.
   */
  @NonNull
  public static FragMianeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater never attaches by itself. Attaching happens in the next step,
    // so the inflated root is what gets bound rather than the parent that inflate would otherwise
    // return.
    View root = inflater.inflate(R.layout.frag_miane, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added before bind runs, so if bind throws for a missing id, the parent still
    // holds the new tree.
    return bind(root);
  }

  /**
   * Resolves every field from rootView in declaration order and stops at the first lookup that
   * returns null. For example, if about_us is found but accountDetailContainer is not, id is left
   * at R.id.accountDetailContainer and the block is exited. The exception message then names that
   * id, and later ids are never checked.
   */
  @NonNull
  public static FragMianeBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be reported by name.
    int id;
    // Labelled block: each break jumps past the return to the throw at the end, so the only normal
    // exit is a fully built binding.
    missingId: {
      id = R.id.about_us;
      // findChildViewById searches the descendants of rootView for the id and yields null when the
      // id is not in this tree.
      View aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }
      // The found View is used only to build this nested binding, which is what the constructor
      // receives and the field exposes.
      ItemMineLayoutBinding binding_aboutUs = ItemMineLayoutBinding.bind(aboutUs);

      id = R.id.accountDetailContainer;
      // The lookup is generic, so the assignment carries an unchecked cast. If the view with this
      // id is not a LinearLayout, a ClassCastException is thrown here instead of the missing-view
      // exception. The same applies to every typed lookup below.
      LinearLayout accountDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailContainer == null) {
        break missingId;
      }

      id = R.id.actEnterContainer;
      LinearLayout actEnterContainer = ViewBindings.findChildViewById(rootView, id);
      if (actEnterContainer == null) {
        break missingId;
      }

      id = R.id.actGameEntrance;
      ImageView actGameEntrance = ViewBindings.findChildViewById(rootView, id);
      if (actGameEntrance == null) {
        break missingId;
      }

      id = R.id.adDesc;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.adEnterContainer;
      LinearLayout adEnterContainer = ViewBindings.findChildViewById(rootView, id);
      if (adEnterContainer == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.contact_kefu;
      View contactKefu = ViewBindings.findChildViewById(rootView, id);
      if (contactKefu == null) {
        break missingId;
      }
      ItemMineLayoutBinding binding_contactKefu = ItemMineLayoutBinding.bind(contactKefu);

      id = R.id.copy_user_name;
      RTextView copyUserName = ViewBindings.findChildViewById(rootView, id);
      if (copyUserName == null) {
        break missingId;
      }

      id = R.id.facebook;
      TextView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.facebookContainer;
      RLinearLayout facebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (facebookContainer == null) {
        break missingId;
      }

      id = R.id.gesture_guide;
      View gestureGuide = ViewBindings.findChildViewById(rootView, id);
      if (gestureGuide == null) {
        break missingId;
      }
      ItemMineLayoutBinding binding_gestureGuide = ItemMineLayoutBinding.bind(gestureGuide);

      id = R.id.get_vip_root;
      RLinearLayout getVipRoot = ViewBindings.findChildViewById(rootView, id);
      if (getVipRoot == null) {
        break missingId;
      }

      id = R.id.goto_pay;
      RTextView gotoPay = ViewBindings.findChildViewById(rootView, id);
      if (gotoPay == null) {
        break missingId;
      }

      id = R.id.help_and_feedback;
      View helpAndFeedback = ViewBindings.findChildViewById(rootView, id);
      if (helpAndFeedback == null) {
        break missingId;
      }
      ItemMineLayoutBinding binding_helpAndFeedback = ItemMineLayoutBinding.bind(helpAndFeedback);

      // icon and item_name are looked up directly under rootView, not inside an included row. Each
      // binds whichever matching view the search reaches first.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.lineContainer;
      RLinearLayout lineContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineContainer == null) {
        break missingId;
      }

      id = R.id.lineText;
      TextView lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.medalRecyclerView;
      RecyclerView medalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (medalRecyclerView == null) {
        break missingId;
      }

      id = R.id.nike_name;
      TextView nikeName = ViewBindings.findChildViewById(rootView, id);
      if (nikeName == null) {
        break missingId;
      }

      id = R.id.obrinorValues;
      LinearLayout obrinorValues = ViewBindings.findChildViewById(rootView, id);
      if (obrinorValues == null) {
        break missingId;
      }

      id = R.id.pay_container;
      FrameLayout payContainer = ViewBindings.findChildViewById(rootView, id);
      if (payContainer == null) {
        break missingId;
      }

      id = R.id.redeem;
      RTextView redeem = ViewBindings.findChildViewById(rootView, id);
      if (redeem == null) {
        break missingId;
      }

      id = R.id.scan_container;
      RLinearLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = R.id.scanEnter;
      ImageButton scanEnter = ViewBindings.findChildViewById(rootView, id);
      if (scanEnter == null) {
        break missingId;
      }

      id = R.id.serviceContainer;
      RLinearLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceContainer == null) {
        break missingId;
      }

      id = R.id.setting;
      View setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }
      ItemMineLayoutBinding binding_setting = ItemMineLayoutBinding.bind(setting);

      id = R.id.share;
      View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }
      ItemMineLayoutBinding binding_share = ItemMineLayoutBinding.bind(share);

      id = R.id.userHeadPortrait;
      RImageView userHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (userHeadPortrait == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.valid_date;
      LinearLayout validDate = ViewBindings.findChildViewById(rootView, id);
      if (validDate == null) {
        break missingId;
      }

      id = R.id.vipActTips;
      RTextView vipActTips = ViewBindings.findChildViewById(rootView, id);
      if (vipActTips == null) {
        break missingId;
      }

      id = R.id.vipCover;
      ImageView vipCover = ViewBindings.findChildViewById(rootView, id);
      if (vipCover == null) {
        break missingId;
      }

      id = R.id.vipInfo;
      RecyclerView vipInfo = ViewBindings.findChildViewById(rootView, id);
      if (vipInfo == null) {
        break missingId;
      }

      id = R.id.vipName;
      TextView vipName = ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vip_time;
      TextView vipTime = ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      id = R.id.vipTitle;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      id = R.id.vipValueTitle;
      TextView vipValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipValueTitle == null) {
        break missingId;
      }

      id = R.id.bralavanValues;
      LinearLayout bralavanValues = ViewBindings.findChildViewById(rootView, id);
      if (bralavanValues == null) {
        break missingId;
      }

      id = R.id.bralavanValuesRV;
      RecyclerView bralavanValuesRV = ViewBindings.findChildViewById(rootView, id);
      if (bralavanValuesRV == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast requires the layout's top element to be a
      // FrameLayout, or a ClassCastException is thrown. The arguments follow the constructor's
      // parameter order exactly.
      return new FragMianeBinding((FrameLayout) rootView, binding_aboutUs, accountDetailContainer,
          actEnterContainer, actGameEntrance, adDesc, adEnterContainer, adTitle,
          binding_contactKefu, copyUserName, facebook, facebookContainer, binding_gestureGuide,
          getVipRoot, gotoPay, binding_helpAndFeedback, icon, itemName, lineContainer, lineText,
          loginLayout, medalRecyclerView, nikeName, obrinorValues, payContainer, redeem,
          scanContainer, scanEnter, serviceContainer, binding_setting, binding_share,
          userHeadPortrait, userName, validDate, vipActTips, vipCover, vipInfo, vipName, vipTime,
          vipTitle, vipValueTitle, bralavanValues, bralavanValuesRV);
    }
    // id still holds the failed lookup. getResourceName turns it into the package:type/entry form,
    // so the message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no caller ever sees a field left null
    // despite @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
