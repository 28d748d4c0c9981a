/*
 * Binds the frag_phone_list layout: a ConstraintLayout root plus a RecyclerView and a
 * SmartRefreshLayout looked up by id, either after inflating the layout or from an existing root.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragPhoneListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewPhone;

  @NonNull
  public final SmartRefreshLayout refresh;

  public FragPhoneListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewPhone, @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.recyclerviewPhone = recyclerviewPhone;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind sees the layout root; with attachToParent true, addView
    // is called on parent, which must not be null.
    View root = inflater.inflate(R.layout.frag_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPhoneListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    missingId: {
      // recyclerview_phone is checked before refresh, so if both are missing the message names
      // only recyclerview_phone.
      id = R.id.recyclerview_phone;
      RecyclerView recyclerviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPhone == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Both lookups have passed at this point; the remaining failure is a ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragPhoneListBinding((ConstraintLayout) rootView, recyclerviewPhone, refresh);
    }
    // id still holds the id of the lookup that broke out of the block, so the message always
    // matches the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
