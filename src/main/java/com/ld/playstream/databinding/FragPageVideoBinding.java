/*
 * Binds the frag_page_video layout, whose root is itself a RecyclerView, so no child lookups are
 * needed and both fields refer to that one view.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;

public final class FragPageVideoBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragPageVideoBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_page_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPageVideoBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException whose message is rootView; there is no
    // missing-id path, since nothing is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // After the null check, the only failure is a ClassCastException when the layout root is not a
    // RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragPageVideoBinding((RecyclerView) rootView, recyclerView);
  }
}
