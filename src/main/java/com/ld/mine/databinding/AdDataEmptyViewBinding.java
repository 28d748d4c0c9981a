/*
 * Binds the ad_data_empty_view layout, a FrameLayout root with one required LinearLayout child, so
 * callers can reach that child as loadingContainerEmpty. inflate builds the tree and calls bind,
 * which throws instead of returning if the child is missing.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;

public final class AdDataEmptyViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout loadingContainerEmpty;

  public AdDataEmptyViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout loadingContainerEmpty) {
    this.rootView = rootView;
    this.loadingContainerEmpty = loadingContainerEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDataEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDataEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters; the root joins parent only
    // through the addView below.
    View root = inflater.inflate(R.layout.ad_data_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDataEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup; if it returns null, id already holds R.id.loadingContainerEmpty, so the
      // exception names exactly this view.
      id = R.id.loadingContainerEmpty;
      LinearLayout loadingContainerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainerEmpty == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a layout whose root is another type fails with
      // ClassCastException.
      return new AdDataEmptyViewBinding((FrameLayout) rootView, loadingContainerEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
