/*
 * Holds the root LinearLayout of the frag_share_user_manage layout together with its add-share
 * button and the RecyclerView of users. Both inflate overloads inflate the layout and hand the
 * result to bind. bind must find both children by ID before the constructor runs, and it can also
 * be called on a view inflated elsewhere.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

/**
 * 用户管理
 */
public final class FragShareUserManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView addShareButton;

  @NonNull
  public final RecyclerView rcyUserManager;

  public FragShareUserManageBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView addShareButton, @NonNull RecyclerView rcyUserManager) {
    this.rootView = rootView;
    this.addShareButton = addShareButton;
    this.rcyUserManager = rcyUserManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragShareUserManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragShareUserManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and never attaches; addView below does
    // that, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_share_user_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragShareUserManageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // add_share_button is looked up before rcy_user_manager. If both are missing, the exception
    // names add_share_button, because the first break leaves id at that value.
    missingId: {
      id = R.id.add_share_button;
      RTextView addShareButton = ViewBindings.findChildViewById(rootView, id);
      if (addShareButton == null) {
        break missingId;
      }

      id = R.id.rcy_user_manager;
      RecyclerView rcyUserManager = ViewBindings.findChildViewById(rootView, id);
      if (rcyUserManager == null) {
        break missingId;
      }

      // The cast requires the root of the inflated layout to be a LinearLayout.
      return new FragShareUserManageBinding((LinearLayout) rootView, addShareButton,
          rcyUserManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
