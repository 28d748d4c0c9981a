/*
 * Binds the tablet windows popup layout: a FrameLayout root, which is also exposed as
 * tabletContainer, an RFrameLayout container and a recycler view. bind requires recycler_view and
 * recycler_view_container as descendants and throws NullPointerException naming the first one
 * missing.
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
import com.ruffian.library.widget.RFrameLayout;

public final class PopWindowsTabletBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RFrameLayout recyclerViewContainer;

  @NonNull
  public final FrameLayout tabletContainer;

  public PopWindowsTabletBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView,
      @NonNull RFrameLayout recyclerViewContainer, @NonNull FrameLayout tabletContainer) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.tabletContainer = tabletContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopWindowsTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowsTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent only lends layout parameters. Attaching follows,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_windows_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowsTabletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler view is looked up first, so if both children are missing the error names
      // recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_container;
      RFrameLayout recyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      // tabletContainer is the root recast rather than a child lookup, so tabletContainer and root
      // are the same object. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout tabletContainer = (FrameLayout) rootView;

      return new PopWindowsTabletBinding((FrameLayout) rootView, recyclerView,
          recyclerViewContainer, tabletContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
