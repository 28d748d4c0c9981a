/*
 * Binds the home_guide_view layout. inflate builds the tree, and bind resolves seven required
 * children by id into final fields. bind returns a fully populated binding or throws on the first
 * id it cannot find. Lookups run in a fixed order from back to view_pager, so a layout missing
 * several ids reports only the earliest one in that sequence.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ld.playstream.R;

public final class HomeGuideViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final FrameLayout exit;

  @NonNull
  public final TextView exitGuide;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView pre;

  @NonNull
  public final ViewPager2 viewPager;

  public HomeGuideViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull FrameLayout exit, @NonNull TextView exitGuide, @NonNull LinearLayout header,
      @NonNull ImageView ivBack, @NonNull TextView pre, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.exit = exit;
    this.exitGuide = exitGuide;
    this.header = header;
    this.ivBack = ivBack;
    this.pre = pre;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is created detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is consulted only for layout params. The add happens in the next step, so bind
    // receives the same root whether or not it is attached; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideViewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.exit;
      FrameLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.exit_guide;
      TextView exitGuide = ViewBindings.findChildViewById(rootView, id);
      if (exitGuide == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pre;
      TextView pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // ViewPager2 here is the androidx class. The view at view_pager must be that class or a
      // subclass, or the assignment throws ClassCastException.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeGuideViewBinding((FrameLayout) rootView, back, exit, exitGuide, header, ivBack,
          pre, viewPager);
    }
    // For example, if both pre and view_pager are absent, id holds R.id.pre when the block exits,
    // so only pre is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
