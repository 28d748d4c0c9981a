/*
 * Binds the pop_account_tip layout: a LinearLayout root and one required RecyclerView. inflate
 * hands the created tree to bind. bind returns a binding only when the rcy_account_tip child is
 * found, and otherwise throws an exception naming that ID.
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

public final class PopAccountTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView accountTipList;

  public PopAccountTipBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accountTipList) {
    this.rootView = rootView;
    this.accountTipList = accountTipList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAccountTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAccountTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and the root is added to parent only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.pop_account_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAccountTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcy_account_tip;
      // A missing rcy_account_tip child gives the NullPointerException below. A view of another
      // class under that ID gives a ClassCastException at this assignment instead.
      RecyclerView accountTipList = ViewBindings.findChildViewById(rootView, id);
      if (accountTipList == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new PopAccountTipBinding((LinearLayout) rootView, accountTipList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
