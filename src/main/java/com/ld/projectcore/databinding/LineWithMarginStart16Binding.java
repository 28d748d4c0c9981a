/*
 * Wraps the line_with_margin_start_16 layout, a single View with no child fields; inflate and bind
 * only carry the root through to getRoot.
 */
package com.ld.projectcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.projectcore.R;

public final class LineWithMarginStart16Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Any View type is accepted, since the holder never casts the root.
   */
  public LineWithMarginStart16Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineWithMarginStart16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineWithMarginStart16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_with_margin_start_16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineWithMarginStart16Binding bind(@NonNull View rootView) {
    // A null root is rejected here; otherwise the holder is built from whatever view is passed,
    // without checking that it came from this layout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineWithMarginStart16Binding(rootView);
  }
}
