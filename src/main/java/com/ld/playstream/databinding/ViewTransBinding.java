/*
 * Binds the view_trans layout, whose LinearLayout root contains one required LinearLayout with ID
 * wake_up_container. Callers go through inflate, which builds the tree, optionally adds it to a
 * parent and delegates to bind. bind resolves the container and throws a NullPointerException with
 * the resource name when it is missing.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ViewTransBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a LinearLayout, so getRoot returns that type and bind
   * casts to it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout wakeUpContainer;

  public ViewTransBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout wakeUpContainer) {
    this.rootLayout = rootLayout;
    this.wakeUpContainer = wakeUpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached afterwards, and a null parent
    // with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.view_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransBinding bind(@NonNull View rootView) {
    // The search covers the descendants of rootView only, so the root itself cannot satisfy
    // wake_up_container even if it carried that ID.
    LinearLayout wakeUpContainer =
        (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.wake_up_container);
    if (wakeUpContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.wake_up_container)));
    }

    return new ViewTransBinding((LinearLayout) rootView, wakeUpContainer);
  }
}
