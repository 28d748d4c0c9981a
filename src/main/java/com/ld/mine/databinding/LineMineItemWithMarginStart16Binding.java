/*
 * Wraps the line_mine_item_with_margin_start_16 layout, which has no bound child views, so the
 * binding is just its root. inflate creates the view and hands it to bind, which accepts any View
 * type and rejects only null.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.mine.R;

public final class LineMineItemWithMarginStart16Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LineMineItemWithMarginStart16Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineMineItemWithMarginStart16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineMineItemWithMarginStart16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root itself reaches bind; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.line_mine_item_with_margin_start_16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineMineItemWithMarginStart16Binding bind(@NonNull View rootView) {
    // Without this check a null root would be stored silently, since no lookup runs; the exception
    // names the parameter instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineMineItemWithMarginStart16Binding(rootView);
  }
}
