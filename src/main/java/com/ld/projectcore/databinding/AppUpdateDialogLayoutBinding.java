/*
 * Holds typed references to the views of the app update dialog: the content area, download
 * progress bar, no-update text, update button and update content text. Either inflate overload
 * builds the tree from the layout resource and passes the root to bind. bind finds each required
 * child by id and returns an immutable holder, or throws naming the first id it could not find.
 */
package com.ld.projectcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.projectcore.R;
import com.ruffian.library.widget.RTextView;

public final class AppUpdateDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView noUpdateText;

  @NonNull
  public final RTextView updateButton;

  @NonNull
  public final TextView updateContentText;

  public AppUpdateDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar downloadProgress,
      @NonNull TextView noUpdateText, @NonNull RTextView updateButton,
      @NonNull TextView updateContentText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.downloadProgress = downloadProgress;
    this.noUpdateText = noUpdateText;
    this.updateButton = updateButton;
    this.updateContentText = updateContentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params here and the root is added by hand below; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.app_update_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error path, with id still
    // holding the id that was being searched for.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.no_update_tv;
      TextView noUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (noUpdateText == null) {
        break missingId;
      }

      id = R.id.update_btn;
      RTextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_content_tv;
      TextView updateContentText = ViewBindings.findChildViewById(rootView, id);
      if (updateContentText == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so binding a view whose root is another type fails with
      // ClassCastException.
      return new AppUpdateDialogLayoutBinding((FrameLayout) rootView, contentLayout,
          downloadProgress, noUpdateText, updateButton, updateContentText);
    }
    // Example: if content_layout is found but download_progress is not, id still holds the
    // download_progress id, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
