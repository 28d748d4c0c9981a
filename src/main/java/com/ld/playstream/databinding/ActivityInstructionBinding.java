/*
 * Binds the activity_instruction layout, with a ConstraintLayout root, a checkbox, an image, two
 * text views and an included toolbar, into one object of final references. Inflating hands the
 * detached root to bind, which checks each child in order and stops at the first ID it cannot
 * find. The toolbar is exposed as its own nested binding, so its inner views are reached through
 * titleBar rather than through fields here.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ld.projectcore.databinding.LayoutCustomToolbarBinding;
import com.ruffian.library.widget.RTextView;

public final class ActivityInstructionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Nested binding whose root is the view found under the titleBar ID, rather than a raw view.
   */
  @NonNull
  public final LayoutCustomToolbarBinding titleBar;

  @NonNull
  public final TextView tvNoAgain;

  @NonNull
  public final RTextView tvOpen;

  public ActivityInstructionBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull CheckBox checkbox, @NonNull ImageView ivPlay,
                                    @NonNull LayoutCustomToolbarBinding titleBar,
                                    @NonNull TextView tvNoAgain, @NonNull RTextView tvOpen) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivPlay = ivPlay;
    this.titleBar = titleBar;
    this.tvNoAgain = tvNoAgain;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by addView when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the step in progress, so the exception after this block reports
    // exactly the child whose lookup returned null.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The include is found as a plain View, then wrapped by LayoutCustomToolbarBinding.bind,
      // which checks that layout's own children. A failure inside that call is raised there, not
      // through the id reported here.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutCustomToolbarBinding binding_titleBar = LayoutCustomToolbarBinding.bind(titleBar);

      id = R.id.tv_no_again;
      TextView tvNoAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAgain == null) {
        break missingId;
      }

      id = R.id.tv_open;
      RTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new ActivityInstructionBinding((ConstraintLayout) rootView, checkbox, ivPlay,
          binding_titleBar, tvNoAgain, tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
