/*
 * Gives typed access to the video guide dialog, an RLinearLayout root holding a close image, a
 * confirm text, a title text and a video view. Both inflate overloads end in bind, which requires
 * all four children and builds the holder only when each lookup succeeds, so every field is
 * non-null.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class PopVideoGuideBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout root;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RTextView confirmBtn;

  @NonNull
  public final RTextView titleText;

  @NonNull
  public final VideoView video;

  public PopVideoGuideBinding(@NonNull RLinearLayout root, @NonNull ImageView closeBtn,
      @NonNull RTextView confirmBtn, @NonNull RTextView titleText, @NonNull VideoView video) {
    this.root = root;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.titleText = titleText;
    this.video = video;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so when attachToParent is true a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.pop_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVideoGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order close, confirm, title, video. The first that finds nothing exits
      // the block with id left pointing at it, and later ids are not checked.
      id = R.id.close;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm;
      RTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.title;
      RTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root must be an RLinearLayout or the cast throws ClassCastException. The field names
      // differ from the layout ids; for instance, closeBtn comes from R.id.close.
      return new PopVideoGuideBinding((RLinearLayout) rootView, closeBtn, confirmBtn, titleText,
          video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
