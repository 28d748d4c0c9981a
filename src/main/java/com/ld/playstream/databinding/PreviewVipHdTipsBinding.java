/*
 * Binds the views of the preview_vip_hd_tips layout to typed final fields, so callers can reach
 * them without doing their own lookups. Both inflate overloads end in bind, and callers may also
 * pass an already inflated root to bind directly. bind finds all five child views before it builds
 * the object, so a returned binding never holds a null field. A layout that lacks any of them
 * throws a NullPointerException instead.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class PreviewVipHdTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final RTextView vipNow;

  @NonNull
  public final TextView vipTitle;

  @NonNull
  public final FrameLayout vipIcHdTipsCloseBottom;

  @NonNull
  public final FrameLayout vipIcHdTipsCloseRight;

  public PreviewVipHdTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView vipDesc,
      @NonNull RTextView vipNow, @NonNull TextView vipTitle,
      @NonNull FrameLayout vipIcHdTipsCloseBottom, @NonNull FrameLayout vipIcHdTipsCloseRight) {
    this.rootView = rootView;
    this.vipDesc = vipDesc;
    this.vipNow = vipNow;
    this.vipTitle = vipTitle;
    this.vipIcHdTipsCloseBottom = vipIcHdTipsCloseBottom;
    this.vipIcHdTipsCloseRight = vipIcHdTipsCloseRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewVipHdTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout_* attributes get no container to turn them
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVipHdTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // root's XML attributes without adding the view. The addView below then attaches the view, and
    // in that case parent must be non-null.
    View root = inflater.inflate(R.layout.preview_vip_hd_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVipHdTipsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      id = R.id.vip_ic_hd_tips_close_bottom;
      FrameLayout vipIcHdTipsCloseBottom = ViewBindings.findChildViewById(rootView, id);
      if (vipIcHdTipsCloseBottom == null) {
        break missingId;
      }

      id = R.id.vip_ic_hd_tips_close_right;
      FrameLayout vipIcHdTipsCloseRight = ViewBindings.findChildViewById(rootView, id);
      if (vipIcHdTipsCloseRight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PreviewVipHdTipsBinding((LinearLayout) rootView, vipDesc, vipNow, vipTitle,
          vipIcHdTipsCloseBottom, vipIcHdTipsCloseRight);
    }
    // id still holds the lookup that failed. For example, if get_vip_now is absent, the message
    // ends in a resource name of the form package:id/get_vip_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
