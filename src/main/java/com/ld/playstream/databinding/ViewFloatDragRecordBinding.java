/*
 * Binds the view_float_drag_record layout, whose root is an OperateRecordView with no children
 * looked up. Both inflate overloads end in bind, which rejects a null root and casts it into both
 * fields.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.record.OperateRecordView;

public final class ViewFloatDragRecordBinding implements ViewBinding {
  @NonNull
  public final OperateRecordView rootView;

  @NonNull
  public final OperateRecordView floatingView;

  public ViewFloatDragRecordBinding(@NonNull OperateRecordView rootView,
      @NonNull OperateRecordView floatingView) {
    this.rootView = rootView;
    this.floatingView = floatingView;
  }

  @Override
  @NonNull
  public OperateRecordView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params, but the view is added to it only below, when attachToParent
    // is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_float_drag_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragRecordBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView if called with null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same OperateRecordView becomes rootView and floatingView; another root type throws
    // ClassCastException.
    OperateRecordView floatingView = (OperateRecordView) rootView;
    return new ViewFloatDragRecordBinding((OperateRecordView) rootView, floatingView);
  }
}
