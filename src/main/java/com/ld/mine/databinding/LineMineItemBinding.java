/*
 * Wraps the line_mine_item layout, which exposes no child views, so the binding only carries its
 * root. inflate creates the view from the resource and passes it to bind, which wraps it without
 * any id lookup.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.mine.R;

public final class LineMineItemBinding implements ViewBinding {
  /**
   * Typed as a plain View, so the root can be any view type and bind needs no cast.
   */
  @NonNull
  public final View rootView;

  public LineMineItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_mine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineMineItemBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this check is the only thing stopping a null root from being
    // stored; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineMineItemBinding(rootView);
  }
}
