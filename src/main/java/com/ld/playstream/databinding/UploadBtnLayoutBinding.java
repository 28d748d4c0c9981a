/*
 * Wraps a button layout that pairs a text view with a progress bar inside a FrameLayout root. Both
 * inflate overloads feed bind. bind finds the text first, then the progress bar, and throws on
 * whichever is missing first.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class UploadBtnLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView downloadButton;

  /**
   * Looked up under the id downloadProgressBar2, not under a name matching this field.
   */
  @NonNull
  public final ProgressBar downloadProgressBar;

  public UploadBtnLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView downloadButton,
      @NonNull ProgressBar downloadProgressBar) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.downloadProgressBar = downloadProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives the inflater layout params; it is attached only on request and must then be
    // non-null.
    View root = inflater.inflate(R.layout.upload_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadBtnLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.downloadBtn;
      // findChildViewById returns null when no child has this id, which leads to the error path.
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar2;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      return new UploadBtnLayoutBinding((FrameLayout) rootView, downloadButton,
          downloadProgressBar);
    }
    // For example, a layout whose bar lacks the downloadProgressBar2 id passes the first check,
    // and the message ends in "id/downloadProgressBar2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
