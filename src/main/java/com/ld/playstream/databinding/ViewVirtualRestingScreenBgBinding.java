/*
 * Binds the view_virtual_resting_screen_bg layout, a RelativeLayout root with a plain View at
 * screen_bg and a TextView at tv_des. inflate creates the tree, optionally adds it to a parent and
 * calls bind. bind finds both children and throws a NullPointerException naming the first ID not
 * found.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ViewVirtualRestingScreenBgBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout, so getRoot returns that type.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Held as a plain View, so no cast is applied and any view class at screen_bg is accepted.
   */
  @NonNull
  public final View screenBg;

  /**
   * Bound from tv_des, not from an ID named description.
   */
  @NonNull
  public final TextView description;

  public ViewVirtualRestingScreenBgBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View screenBg, @NonNull TextView description) {
    this.rootLayout = rootLayout;
    this.screenBg = screenBg;
    this.description = description;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewVirtualRestingScreenBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVirtualRestingScreenBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens after, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_virtual_resting_screen_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVirtualRestingScreenBgBinding bind(@NonNull View rootView) {
    // screen_bg is checked first. If both children are missing, the message names screen_bg.
    View screenBg = ViewBindings.findChildViewById(rootView, R.id.screen_bg);
    if (screenBg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.screen_bg)));
    }

    TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_des);
    if (description == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_des)));
    }

    // The root cast to RelativeLayout comes after both lookups. A root of another class throws
    // ClassCastException.
    return new ViewVirtualRestingScreenBgBinding((RelativeLayout) rootView, screenBg, description);
  }
}
