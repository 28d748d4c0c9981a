/*
 * Wraps the root RelativeLayout of the frag_share_device layout and holds references to its share
 * button, two item rows with their switches and titles, an account input and three tip texts. A
 * caller either inflates the layout through an inflate overload or passes an already inflated view
 * to bind. Both paths end in bind, which finds every child by ID before the constructor runs. All
 * fields are final, so one instance keeps pointing at the views of one tree.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.REditText;

/**
 * 分享手机
 */
public final class FragShareDeviceBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the given root view to RelativeLayout, so the
   * root must be of that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final LinearLayout checkItem;

  @NonNull
  public final LinearLayout checkItem2;

  @NonNull
  public final Switch ckb;

  @NonNull
  public final Switch ckb2;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemTitle2;

  @NonNull
  public final REditText rtvAccount;

  @NonNull
  public final TextView tipEmu;

  @NonNull
  public final TextView tipPc;

  @NonNull
  public final TextView tipShare;

  /**
   * Stores the views as given with no lookup or check; bind is the path that confirms each view
   * exists before calling it.
   */
  public FragShareDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Button btnShare,
      @NonNull LinearLayout checkItem, @NonNull LinearLayout checkItem2, @NonNull Switch ckb,
      @NonNull Switch ckb2, @NonNull TextView itemTitle, @NonNull TextView itemTitle2,
      @NonNull REditText rtvAccount, @NonNull TextView tipEmu, @NonNull TextView tipPc,
      @NonNull TextView tipShare) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.checkItem = checkItem;
    this.checkItem2 = checkItem2;
    this.ckb = ckb;
    this.ckb2 = ckb2;
    this.itemTitle = itemTitle;
    this.itemTitle2 = itemTitle2;
    this.rtvAccount = rtvAccount;
    this.tipEmu = tipEmu;
    this.tipPc = tipPc;
    this.tipShare = tipShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build layout
    // parameters from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters, with attach forced to false;
    // addView below does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragShareDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A failed lookup breaks out of this labelled block and skips the constructor, and id still
    // holds the ID that was just tried. Lookups run in the order below, so if both btn_share and
    // tip_pc are absent, the error names btn_share.
    missingId: {
      id = R.id.btn_share;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has this ID.
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.check_item;
      LinearLayout checkItem = ViewBindings.findChildViewById(rootView, id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.check_item2;
      LinearLayout checkItem2 = ViewBindings.findChildViewById(rootView, id);
      if (checkItem2 == null) {
        break missingId;
      }

      id = R.id.ckb;
      Switch ckb = ViewBindings.findChildViewById(rootView, id);
      if (ckb == null) {
        break missingId;
      }

      id = R.id.ckb2;
      Switch ckb2 = ViewBindings.findChildViewById(rootView, id);
      if (ckb2 == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_title2;
      TextView itemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle2 == null) {
        break missingId;
      }

      id = R.id.rtv_account;
      REditText rtvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rtvAccount == null) {
        break missingId;
      }

      id = R.id.tip_emu;
      TextView tipEmu = ViewBindings.findChildViewById(rootView, id);
      if (tipEmu == null) {
        break missingId;
      }

      id = R.id.tip_pc;
      TextView tipPc = ViewBindings.findChildViewById(rootView, id);
      if (tipPc == null) {
        break missingId;
      }

      id = R.id.tip_share;
      TextView tipShare = ViewBindings.findChildViewById(rootView, id);
      if (tipShare == null) {
        break missingId;
      }

      return new FragShareDeviceBinding((RelativeLayout) rootView, btnShare, checkItem, checkItem2,
          ckb, ckb2, itemTitle, itemTitle2, rtvAccount, tipEmu, tipPc, tipShare);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
