/*
 * Binds the landscape exit guide layout and its guide tips text view; the FrameLayout root also
 * serves as the container field. bind requires the guide_tips child and throws
 * NullPointerException naming it when it is absent.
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

public final class PopLandGuideExitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RTextView guideTips;

  public PopLandGuideExitBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull RTextView guideTips) {
    this.root = root;
    this.container = container;
    this.guideTips = guideTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopLandGuideExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLandGuideExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so when attachToParent is true the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.pop_land_guide_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLandGuideExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root view itself, not a separate child, so container and root always
      // refer to the same object. The cast runs before any lookup and throws ClassCastException if
      // the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.guide_tips;
      RTextView guideTips = ViewBindings.findChildViewById(rootView, id);
      if (guideTips == null) {
        break missingId;
      }

      return new PopLandGuideExitBinding((FrameLayout) rootView, container, guideTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
