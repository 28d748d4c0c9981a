/*
 * Wraps the activity_user_common layout, whose LinearLayout root is exposed twice, as rootView and
 * as content, beside one FrameLayout child. bind needs only the fl_common lookup to succeed; the
 * root itself is cast rather than searched for.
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

public final class ActivityUserCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout commonLayout;

  @NonNull
  public final LinearLayout content;

  public ActivityUserCommonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout commonLayout, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.commonLayout = commonLayout;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_user_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The FrameLayout with id fl_common is stored as commonLayout; if it is absent, the failure
      // path below reports fl_common.
      id = R.id.fl_common;
      FrameLayout commonLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonLayout == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root cannot be found by id;
      // content therefore aliases rootView, and changes through either field affect the same view.
      LinearLayout content = (LinearLayout) rootView;

      return new ActivityUserCommonBinding((LinearLayout) rootView, commonLayout, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
