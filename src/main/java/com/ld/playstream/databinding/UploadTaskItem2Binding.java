/*
 * Wraps a task list item layout, giving typed access to its progress bar, action text, icon, name
 * and size texts under a LinearLayout root. Either inflate overload creates the view and passes it
 * to bind. bind checks the five children in a fixed order, and it returns a binding only when all
 * of them exist. Otherwise it throws, naming the first missing child.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class UploadTaskItem2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A TextView bound from the task_btn id, not a Button widget.
   */
  @NonNull
  public final TextView taskButton;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskSize;

  public UploadTaskItem2Binding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView taskButton,
      @NonNull ImageView taskIcon, @NonNull TextView taskName, @NonNull TextView taskSize) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.taskButton = taskButton;
    this.taskIcon = taskIcon;
    this.taskName = taskName;
    this.taskSize = taskSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadTaskItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadTaskItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; pass a non-null parent whenever attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.upload_task_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadTaskItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progressBar;
      // The lookup order is progress bar, button, icon, name, size; that order decides which id is
      // reported when several are missing.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.task_btn;
      TextView taskButton = ViewBindings.findChildViewById(rootView, id);
      if (taskButton == null) {
        break missingId;
      }

      id = R.id.task_icon;
      ImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_size;
      TextView taskSize = ViewBindings.findChildViewById(rootView, id);
      if (taskSize == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root passes every lookup and then throws
      // ClassCastException here.
      return new UploadTaskItem2Binding((LinearLayout) rootView, progressBar, taskButton, taskIcon,
          taskName, taskSize);
    }
    // For example, if task_icon and task_size are both missing, the third lookup breaks first and
    // the message ends in "id/task_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
