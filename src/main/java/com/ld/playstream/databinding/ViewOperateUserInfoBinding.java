/*
 * Exposes the view_operate_user_info layout: its RLinearLayout root, reachable under two fields,
 * and one required RTextView child. inflate builds the tree and passes it to bind. bind casts the
 * root, looks up the text view, and throws a NullPointerException naming the id if the text view
 * is absent.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ViewOperateUserInfoBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  /**
   * Same object as rootView; bind fills both from one cast.
   */
  @NonNull
  public final RLinearLayout rootContainer;

  @NonNull
  public final RTextView operateUserText;

  public ViewOperateUserInfoBinding(@NonNull RLinearLayout rootView,
      @NonNull RLinearLayout rootContainer, @NonNull RTextView operateUserText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.operateUserText = operateUserText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOperateUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOperateUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_operate_user_info, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOperateUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the one that was not found.
    int id;
    missingId: {
      // The root needs no lookup and cannot trigger the missing-id exit; only the cast can fail,
      // with ClassCastException.
      RLinearLayout rootContainer = (RLinearLayout) rootView;

      id = R.id.operate_user_text;
      // Searches the root's descendants. A null result leaves id at operate_user_text for the
      // error message.
      RTextView operateUserText = ViewBindings.findChildViewById(rootView, id);
      if (operateUserText == null) {
        break missingId;
      }

      return new ViewOperateUserInfoBinding((RLinearLayout) rootView, rootContainer,
          operateUserText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
