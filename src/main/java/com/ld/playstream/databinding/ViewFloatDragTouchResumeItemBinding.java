/*
 * Inflates the view_float_drag_touch_resume_item layout and binds its LinearLayout root with three
 * required children: closeView, dragView and titleView. The inflate overloads end in bind, which
 * finds the children in that order and either builds the binding or throws a NullPointerException
 * naming the first child not found.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ViewFloatDragTouchResumeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView dragView;

  @NonNull
  public final TextView titleView;

  public ViewFloatDragTouchResumeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeView, @NonNull ImageView dragView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.dragView = dragView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragTouchResumeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragTouchResumeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation hands bind the layout root; attachToParent true then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_float_drag_touch_resume_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragTouchResumeItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here; id keeps the ID just tried, which the throw below resolves
    // to a resource name.
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.dragView;
      ImageView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type can raise ClassCastException.
      return new ViewFloatDragTouchResumeItemBinding((LinearLayout) rootView, closeView, dragView,
          titleView);
    }
    // Example: with dragView and titleView both absent, the block exits at the dragView check, so
    // the message names dragView alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
