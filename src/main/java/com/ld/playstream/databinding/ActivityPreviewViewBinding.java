/*
 * Binds the activity_preview_view layout: a FrameLayout root holding a back button, a
 * SimulatorEditText and a preview container. inflate creates the layout detached or adds it to a
 * parent, then bind looks up the children and builds the instance. The root is exposed twice, as
 * rootView and as rootLayout, and both fields point to the same object.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.SimulatorEditText;

public final class ActivityPreviewViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SimulatorEditText edit;

  // The root layout itself, exposed a second time
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout previewLayout;

  public ActivityPreviewViewBinding(@NonNull FrameLayout rootView,
                                    @NonNull ImageButton backButton,
                                    @NonNull SimulatorEditText edit,
                                    @NonNull FrameLayout rootLayout,
                                    @NonNull FrameLayout previewLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.edit = edit;
    this.rootLayout = rootLayout;
    this.previewLayout = previewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false keeps the returned view as this
    // layout's root. Attaching through addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit;
      SimulatorEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // rootLayout comes from a cast, not a lookup, so id still holds the edit ID here. The next
      // step resets id before its own check, so error reporting stays correct.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.previewLayout;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      // The FrameLayout cast is applied again for rootView, so a root of another type fails with a
      // ClassCastException rather than a missing-view error.
      return new ActivityPreviewViewBinding((FrameLayout) rootView, backButton, edit,
          rootLayout, previewLayout);
    }
    // Reached only by a break, when id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
