/*
 * Binds the verify_code_dialog_item_layout view tree: a FrameLayout root holding a single
 * TextView. The inflate methods build the tree and pass its root to bind, which finds that text
 * view by id. bind throws a NullPointerException naming verify_code_tv if the view is missing.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;

public final class VerifyCodeDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView verifyCodeTv;

  public VerifyCodeDialogItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView verifyCodeTv) {
    this.rootView = rootView;
    this.verifyCodeTv = verifyCodeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand when attachToParent is true; that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.verify_code_dialog_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeDialogItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here can only mean verify_code_tv was not found beneath the
    // root.
    missingId: {
      id = R.id.verify_code_tv;
      TextView verifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new VerifyCodeDialogItemLayoutBinding((FrameLayout) rootView, verifyCodeTv);
    }
    // Converts the id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
