/*
 * Gives typed access to the dialog_gesture_course layout, whose root is an RFrameLayout holding a
 * close image, a title image, an RTextView bound as seeButton and a title TextView. inflate
 * creates that root and calls bind, which finds the four children beneath it. bind either returns
 * a holder of final fields or throws a NullPointerException with the first missing id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogGestureCourseBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final RTextView seeButton;

  @NonNull
  public final TextView titleText;

  public DialogGestureCourseBinding(@NonNull RFrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView titleIcon, @NonNull RTextView seeButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.titleIcon = titleIcon;
    this.seeButton = seeButton;
    this.titleText = titleText;
  }

  /**
   * The return type narrows getRoot to RFrameLayout, so callers need no cast to use RFrameLayout
   * features.
   */
  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGestureCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGestureCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView call below. That call runs only when attachToParent is
    // true, and then it throws on a null parent.
    View root = inflater.inflate(R.layout.dialog_gesture_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGestureCourseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order is iv_close, iv_title, tv_see, tv_title. With only tv_title missing, every earlier
    // lookup succeeds and the message names tv_title.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.tv_see;
      RTextView seeButton = ViewBindings.findChildViewById(rootView, id);
      if (seeButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be an RFrameLayout; a plain FrameLayout root would throw ClassCastException
      // here.
      return new DialogGestureCourseBinding((RFrameLayout) rootView, closeIcon, titleIcon,
          seeButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
