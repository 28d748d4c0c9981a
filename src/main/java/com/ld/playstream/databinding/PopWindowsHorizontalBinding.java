/*
 * Binds the horizontal windows popup layout: a FrameLayout root, a back view, a line_recy view and
 * a recycler view. The root is exposed twice, as rootView (returned by getRoot) and as root, and
 * bind fills both from the same object. bind throws NullPointerException naming the first missing
 * child.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class PopWindowsHorizontalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View back;

  @NonNull
  public final View lineRecy;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout root;

  public PopWindowsHorizontalBinding(@NonNull FrameLayout rootView, @NonNull View back,
      @NonNull View lineRecy, @NonNull RecyclerView recyclerView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.back = back;
    this.lineRecy = lineRecy;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added explicitly, so a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_windows_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowsHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back and lineRecy are typed as plain View, so any view class with these ids binds. Only
      // presence is checked, in the order back, line_recy, recycler_view.
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.line_recy;
      View lineRecy = ViewBindings.findChildViewById(rootView, id);
      if (lineRecy == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // root is the bound root view recast, so root and rootView always refer to the same
      // FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new PopWindowsHorizontalBinding((FrameLayout) rootView, back, lineRecy, recyclerView,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
