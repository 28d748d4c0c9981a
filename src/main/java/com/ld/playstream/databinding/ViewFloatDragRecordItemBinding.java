/*
 * Binds the view_float_drag_record_item layout: a FrameLayout root holding dragView, pauseView,
 * redView, stopView and titleView. Both inflate methods end in bind, which fetches the five
 * children by id in that order and throws NullPointerException naming the first absent one; the
 * result exposes each child as a final field.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ViewFloatDragRecordItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RLinearLayout dragView;

  @NonNull
  public final RTextView pauseView;

  @NonNull
  public final ImageView redView;

  @NonNull
  public final RTextView stopView;

  @NonNull
  public final TextView titleView;

  public ViewFloatDragRecordItemBinding(@NonNull FrameLayout rootView,
      @NonNull RLinearLayout dragView, @NonNull RTextView pauseView, @NonNull ImageView redView,
      @NonNull RTextView stopView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.pauseView = pauseView;
    this.redView = redView;
    this.stopView = stopView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent only shapes layout params;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.view_float_drag_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragRecordItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its id can be reported.
    int id;
    // Lookups stop at the first failure: if dragView is present but pauseView and stopView are
    // both absent, id is left at pauseView and that is the name reported. findChildViewById
    // searches only below the root, never the root itself.
    missingId: {
      id = R.id.dragView;
      RLinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.pauseView;
      RTextView pauseView = ViewBindings.findChildViewById(rootView, id);
      if (pauseView == null) {
        break missingId;
      }

      id = R.id.redView;
      ImageView redView = ViewBindings.findChildViewById(rootView, id);
      if (redView == null) {
        break missingId;
      }

      id = R.id.stopView;
      RTextView stopView = ViewBindings.findChildViewById(rootView, id);
      if (stopView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A wrong root type throws ClassCastException here; a child of the wrong type would already
      // have thrown at its assignment, since findChildViewById returns a generic type.
      return new ViewFloatDragRecordItemBinding((FrameLayout) rootView, dragView, pauseView,
          redView, stopView, titleView);
    }
    // Turns the failed id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
