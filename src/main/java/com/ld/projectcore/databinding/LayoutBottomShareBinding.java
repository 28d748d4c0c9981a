/*
 * Binds the bottom share layout, whose RLinearLayout root holds two RLinearLayout share entries,
 * qqShare and wxShare, and a title text. bind resolves share_qq, share_wx and title in that order.
 * It returns the holder with the root cast to RLinearLayout, or throws naming the first id not
 * found.
 */
package com.ld.projectcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.projectcore.R;
import com.ruffian.library.widget.RLinearLayout;

public final class LayoutBottomShareBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  /**
   * qqShare and wxShare are looked up by the ids share_qq and share_wx, so field names and ids
   * differ in word order.
   */
  @NonNull
  public final RLinearLayout qqShare;

  @NonNull
  public final RLinearLayout wxShare;

  @NonNull
  public final TextView title;

  public LayoutBottomShareBinding(@NonNull RLinearLayout rootView, @NonNull RLinearLayout qqShare,
      @NonNull RLinearLayout wxShare, @NonNull TextView title) {
    this.rootView = rootView;
    this.qqShare = qqShare;
    this.wxShare = wxShare;
    this.title = title;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns a detached root unless attachToParent is true, in which case parent must not be
    // null.
    View root = inflater.inflate(R.layout.layout_bottom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_qq;
      RLinearLayout qqShare = ViewBindings.findChildViewById(rootView, id);
      if (qqShare == null) {
        break missingId;
      }

      id = R.id.share_wx;
      RLinearLayout wxShare = ViewBindings.findChildViewById(rootView, id);
      if (wxShare == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is an RLinearLayout; any other root type fails
      // here.
      return new LayoutBottomShareBinding((RLinearLayout) rootView, qqShare, wxShare, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
