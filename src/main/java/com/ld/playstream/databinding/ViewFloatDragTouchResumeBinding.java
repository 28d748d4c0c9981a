/*
 * Inflates the view_float_drag_touch_resume layout, whose root is a TouchResumeView, into a
 * binding. Both inflate overloads pass through bind, which throws on a null root and casts it; the
 * layout has no bound children, so rootView and touchResume are always the same view.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;
import com.prinono.cloud.core.control.keyboard.TouchResumeView;

public final class ViewFloatDragTouchResumeBinding implements ViewBinding {
  @NonNull
  public final TouchResumeView rootView;

  @NonNull
  public final TouchResumeView touchResume;

  public ViewFloatDragTouchResumeBinding(@NonNull TouchResumeView rootView,
      @NonNull TouchResumeView touchResume) {
    this.rootView = rootView;
    this.touchResume = touchResume;
  }

  @Override
  @NonNull
  public TouchResumeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragTouchResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragTouchResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root instead of the parent; attaching happens next by
    // hand and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.view_float_drag_touch_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragTouchResumeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root is not a TouchResumeView.
    TouchResumeView touchResume = (TouchResumeView) rootView;

    return new ViewFloatDragTouchResumeBinding(touchResume, touchResume);
  }
}
