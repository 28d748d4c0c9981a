/*
 * Gives typed access to the close button, text and video views of the full-screen guide layout.
 * Both inflate overloads end in bind, which finds each child by id and builds the holder only when
 * all three exist. Otherwise it throws, so a holder never carries a null view.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class PopFullScreenWinGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final VideoView video;

  public PopFullScreenWinGuideBinding(@NonNull FrameLayout root, @NonNull ImageView closeBtn,
      @NonNull TextView moreText, @NonNull VideoView video) {
    this.root = root;
    this.closeBtn = closeBtn;
    this.moreText = moreText;
    this.video = video;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopFullScreenWinGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFullScreenWinGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and the view is added separately, so passing
    // attachToParent true with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.pop_full_screen_win_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFullScreenWinGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the view it was looking for and breaks out, so the error
    // names the first missing view in the order close_btn, more, video.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      return new PopFullScreenWinGuideBinding((FrameLayout) rootView, closeBtn, moreText, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
