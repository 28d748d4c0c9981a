/*
 * Binds the pop_account_tip layout: a LinearLayout root wrapping a single RecyclerView with the ID
 * rcy_account_tip. Either inflate overload passes the new root to bind. bind can also wrap a root
 * inflated elsewhere, as long as that root contains the RecyclerView.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;

public final class PopAccountTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the RecyclerView itself is stored; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView rcyAccountTip;

  public PopAccountTipBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyAccountTip) {
    this.rootView = rootView;
    this.rcyAccountTip = rcyAccountTip;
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
      RecyclerView rcyAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (rcyAccountTip == null) {
        break missingId;
      }

      return new PopAccountTipBinding((LinearLayout) rootView, rcyAccountTip);
    }
    // Reached only when rcy_account_tip was not found, since that is the sole lookup, so the
    // message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
