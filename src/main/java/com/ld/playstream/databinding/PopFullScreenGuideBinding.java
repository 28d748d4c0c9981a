/*
 * Wraps the inflated pop_full_screen_guide layout, a FrameLayout root holding one RTextView. It
 * has the same shape as the edit-key guide binding: inflate builds the tree, and bind finds the
 * text view before construction.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class PopFullScreenGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView content;

  public PopFullScreenGuideBinding(@NonNull FrameLayout rootView, @NonNull RTextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFullScreenGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFullScreenGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives it rather than parent; attaching by hand
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_full_screen_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFullScreenGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // content is the single lookup, searched beneath the root; if it is absent, the thrown
      // message names its id, and a root that is not a FrameLayout fails the cast below.
      RTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new PopFullScreenGuideBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
