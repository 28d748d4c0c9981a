/*
 * Binds the dialog_pc_guide_scrollerbar layout: a RelativeLayout root with two views typed only as
 * View, an RLinearLayout and an RTextView. Both inflate overloads feed bind. bind resolves each
 * child by id in order and returns a complete binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogPcGuideScrollerbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class placed under bottomImg satisfies bind. The same
   * holds for rightImg.
   */
  @NonNull
  public final View bottomImg;

  @NonNull
  public final RLinearLayout content;

  @NonNull
  public final RTextView iKnow;

  @NonNull
  public final View rightImg;

  public DialogPcGuideScrollerbarBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomImg, @NonNull RLinearLayout content, @NonNull RTextView iKnow,
      @NonNull View rightImg) {
    this.rootView = rootView;
    this.bottomImg = bottomImg;
    this.content = content;
    this.iKnow = iKnow;
    this.rightImg = rightImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPcGuideScrollerbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPcGuideScrollerbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so bind can run on it either way. Only afterwards is
    // it added to parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pc_guide_scrollerbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPcGuideScrollerbarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The check order is bottomImg, content, iKnow, rightImg. A layout missing content and
      // rightImg reports content, because the first null ends the search.
      id = R.id.bottomImg;
      View bottomImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomImg == null) {
        break missingId;
      }

      id = R.id.content;
      RLinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iKnow;
      RTextView iKnow = ViewBindings.findChildViewById(rootView, id);
      if (iKnow == null) {
        break missingId;
      }

      id = R.id.rightImg;
      View rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, or a ClassCastException is thrown rather
      // than the missing-view error.
      return new DialogPcGuideScrollerbarBinding((RelativeLayout) rootView, bottomImg, content,
          iKnow, rightImg);
    }
    // getResourceName maps the id of the failed child to its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
