/*
 * Binds the seven child views of the preview_vip_tips layout, plus its LinearLayout root, to typed
 * final fields. The two inflate overloads inflate the layout and hand the root to bind; bind can
 * also be called on a root the caller inflated. bind looks the children up in a fixed order and
 * constructs the binding only when every one is found, so no field of a returned instance is null.
 * The first child found missing ends the search, and its resource name goes into a
 * NullPointerException.
 */
package com.ld.playstream.databinding;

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

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class PreviewVipTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cutoffFlag;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final RTextView vipNow;

  @NonNull
  public final TextView vipTitle;

  @NonNull
  public final ImageView vipBuyLogo;

  @NonNull
  public final FrameLayout vipTipsCloseBottom;

  @NonNull
  public final FrameLayout vipTipsCloseRight;

  public PreviewVipTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView cutoffFlag,
      @NonNull TextView vipDesc, @NonNull RTextView vipNow, @NonNull TextView vipTitle,
      @NonNull ImageView vipBuyLogo, @NonNull FrameLayout vipTipsCloseBottom,
      @NonNull FrameLayout vipTipsCloseRight) {
    this.rootView = rootView;
    this.cutoffFlag = cutoffFlag;
    this.vipDesc = vipDesc;
    this.vipNow = vipNow;
    this.vipTitle = vipTitle;
    this.vipBuyLogo = vipBuyLogo;
    this.vipTipsCloseBottom = vipTipsCloseBottom;
    this.vipTipsCloseRight = vipTipsCloseRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewVipTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params built from its XML
    // layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params; attaching is
    // left to addView. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.preview_vip_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVipTipsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cutoff_flag;
      TextView cutoffFlag = ViewBindings.findChildViewById(rootView, id);
      if (cutoffFlag == null) {
        break missingId;
      }

      id = R.id.get_vip_desc;
      TextView vipDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      id = R.id.get_vip_now;
      RTextView vipNow = ViewBindings.findChildViewById(rootView, id);
      if (vipNow == null) {
        break missingId;
      }

      id = R.id.get_vip_title;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      id = R.id.vipBuyLogo;
      ImageView vipBuyLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyLogo == null) {
        break missingId;
      }

      id = R.id.vip_tips_close_bottom;
      FrameLayout vipTipsCloseBottom = ViewBindings.findChildViewById(rootView, id);
      if (vipTipsCloseBottom == null) {
        break missingId;
      }

      id = R.id.vip_tips_close_right;
      FrameLayout vipTipsCloseRight = ViewBindings.findChildViewById(rootView, id);
      if (vipTipsCloseRight == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new PreviewVipTipsBinding((LinearLayout) rootView, cutoffFlag, vipDesc, vipNow,
          vipTitle, vipBuyLogo, vipTipsCloseBottom, vipTipsCloseRight);
    }
    // Example: with cutoff_flag and vipBuyLogo both missing, the search stops at cutoff_flag, so
    // the message names only package:id/cutoff_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
