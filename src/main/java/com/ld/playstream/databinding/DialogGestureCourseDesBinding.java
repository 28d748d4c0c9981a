/*
 * Holds direct references to the eight views of the gesture course dialog layout, whose root is an
 * RFrameLayout. Both inflate overloads build the view tree from the layout resource and pass it to
 * bind. bind looks up each required child by id in a fixed order, and either builds the binding or
 * throws an exception naming the first id it could not find. Callers then reach the views through
 * the final fields, which the constructor sets once and which never change.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;

public final class DialogGestureCourseDesBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RecyclerView gestureList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView studyVideoText;

  /**
   * The constructor only stores references and does no lookup or check of its own, so bind is the
   * path that makes every argument come from the same inflated tree.
   */
  public DialogGestureCourseDesBinding(@NonNull RFrameLayout rootView, @NonNull LinearLayout header,
      @NonNull ImageView backIcon, @NonNull ImageView closeIcon, @NonNull RelativeLayout topLayout,
      @NonNull RecyclerView gestureList, @NonNull TextView titleText,
      @NonNull TextView studyVideoText) {
    this.rootView = rootView;
    this.header = header;
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.topLayout = topLayout;
    this.gestureList = gestureList;
    this.titleText = titleText;
    this.studyVideoText = studyVideoText;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGestureCourseDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGestureCourseDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params while
    // leaving the adding to the next step.
    View root = inflater.inflate(R.layout.dialog_gesture_course_des, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGestureCourseDesBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // Checks run in the order header, iv_back, iv_close, rl_top, rv_gesture, title,
      // tv_study_video, so if both header and title are absent, the error names header alone.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.rv_gesture;
      RecyclerView gestureList = ViewBindings.findChildViewById(rootView, id);
      if (gestureList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_study_video;
      TextView studyVideoText = ViewBindings.findChildViewById(rootView, id);
      if (studyVideoText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be an RFrameLayout; any other root type
      // throws ClassCastException here rather than the missing-view error.
      return new DialogGestureCourseDesBinding((RFrameLayout) rootView, header, backIcon, closeIcon,
          topLayout, gestureList, titleText, studyVideoText);
    }
    // getResourceName returns the "package:type/entry" form, so a missing title is reported by a
    // name ending in "id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
