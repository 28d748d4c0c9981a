/*
 * Binds the portrait exit guide layout, which has a required content text view and a FrameLayout
 * root that doubles as contentFrame. bind throws NullPointerException naming the content id when
 * that view is missing.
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

public final class PopPortGuideExitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RTextView contentText;

  @NonNull
  public final FrameLayout contentFrame;

  public PopPortGuideExitBinding(@NonNull FrameLayout root, @NonNull RTextView contentText,
      @NonNull FrameLayout contentFrame) {
    this.root = root;
    this.contentText = contentText;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopPortGuideExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPortGuideExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only after inflating, so a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.pop_port_guide_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPortGuideExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      RTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // contentFrame is the root view recast, so contentFrame and root always point at the same
      // FrameLayout. The cast throws ClassCastException if the root is some other type.
      FrameLayout contentFrame = (FrameLayout) rootView;

      return new PopPortGuideExitBinding((FrameLayout) rootView, contentText, contentFrame);
    }
    // This is reached only when the content lookup returned null, with id still set to that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
