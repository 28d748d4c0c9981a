/*
 * Wraps the pc_guide_enter_view layout in typed references to its FrameLayout root and three
 * required children. Both inflate overloads end in bind. bind looks up each child by ID in a fixed
 * order and then either builds the binding or throws an exception naming the first ID it could not
 * find. As a result, a binding that comes out of bind never holds a null view.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class PcGuideEnterViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView enterImage;

  @NonNull
  public final FrameLayout masterEnterLayout;

  public PcGuideEnterViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull ImageView enterImage, @NonNull FrameLayout masterEnterLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.enterImage = enterImage;
    this.masterEnterLayout = masterEnterLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcGuideEnterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcGuideEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater builds layout params from the
    // parent but does not add the root to it. Attaching is done by hand below, so passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.pc_guide_enter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcGuideEnterViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that failed. For
    // example, if pcGuideEnterClose is found but pcGuideEnterImg is not, the exception names
    // pcGuideEnterImg, and pcGuideMasterEnter is never searched.
    missingId: {
      id = R.id.pcGuideEnterClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pcGuideEnterImg;
      ImageView enterImage = ViewBindings.findChildViewById(rootView, id);
      if (enterImage == null) {
        break missingId;
      }

      id = R.id.pcGuideMasterEnter;
      FrameLayout masterEnterLayout = ViewBindings.findChildViewById(rootView, id);
      if (masterEnterLayout == null) {
        break missingId;
      }

      // The root must really be a FrameLayout; any other root type fails here with a
      // ClassCastException rather than with the missing-view error.
      return new PcGuideEnterViewBinding((FrameLayout) rootView, closeButton, enterImage,
          masterEnterLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
