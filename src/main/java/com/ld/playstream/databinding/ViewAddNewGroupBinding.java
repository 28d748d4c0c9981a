/*
 * Wraps a layout that exposes only its root LinearLayout, once as rootView and again as container.
 * inflate creates the view, and bind casts the root without looking up any children. So bind fails
 * only on a null root or a root of another type.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;

public final class ViewAddNewGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  public ViewAddNewGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; it receives the view only when attachToParent is true and
    // must then be non-null.
    View root = inflater.inflate(R.layout.view_add_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddNewGroupBinding bind(@NonNull View rootView) {
    // Gives a named failure for a null root; the @NonNull annotation does not enforce this at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check here: a non-LinearLayout root throws ClassCastException, and
    // both fields point to the same view.
    LinearLayout container = (LinearLayout) rootView;

    return new ViewAddNewGroupBinding((LinearLayout) rootView, container);
  }
}
