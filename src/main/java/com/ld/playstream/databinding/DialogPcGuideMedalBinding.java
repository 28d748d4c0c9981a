/*
 * Wraps the dialog_pc_guide_medal layout, a FrameLayout root with one RLinearLayout child, in a
 * binding with final fields. Inflation goes through bind, which resolves that single child or
 * throws a NullPointerException naming its resource id.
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
import com.ruffian.library.widget.RLinearLayout;

public final class DialogPcGuideMedalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RLinearLayout pcGuideSuccessContainer;

  public DialogPcGuideMedalBinding(@NonNull FrameLayout rootView,
      @NonNull RLinearLayout pcGuideSuccessContainer) {
    this.rootView = rootView;
    this.pcGuideSuccessContainer = pcGuideSuccessContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPcGuideMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root takes no layout params from a parent and is not
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPcGuideMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pc_guide_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPcGuideMedalBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Only one child is required, so pcGuideSuccessContainer is the only id that can reach the
      // error path below.
      id = R.id.pcGuideSuccessContainer;
      RLinearLayout pcGuideSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (pcGuideSuccessContainer == null) {
        break missingId;
      }

      // bind accepts any view tree that has this id, but the root itself must be a FrameLayout for
      // this cast to succeed.
      return new DialogPcGuideMedalBinding((FrameLayout) rootView, pcGuideSuccessContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
