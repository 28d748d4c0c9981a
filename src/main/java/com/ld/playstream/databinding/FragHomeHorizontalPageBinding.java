/*
 * Binds the frag_home_horizontal_page layout, whose FrameLayout root is exposed both as rootView
 * and as rootView_, alongside three child views found by id. bind checks recyclerView, stateView
 * and verticalRefresh in that order and throws naming the first one absent. inflate creates the
 * tree and passes it to bind.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.home.view.HomeStateView;
import com.prinono.cloud.view.home.view.InterceptRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragHomeHorizontalPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final InterceptRecyclerView recyclerView;

  @NonNull
  public final HomeStateView stateView;

  @NonNull
  public final SmartRefreshLayout verticalRefresh;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from an id lookup.
   */
  @NonNull
  public final FrameLayout rootView_;

  public FragHomeHorizontalPageBinding(@NonNull FrameLayout rootView,
      @NonNull InterceptRecyclerView recyclerView, @NonNull HomeStateView stateView,
      @NonNull SmartRefreshLayout verticalRefresh, @NonNull FrameLayout rootView_) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.verticalRefresh = verticalRefresh;
    this.rootView_ = rootView_;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeHorizontalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeHorizontalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its root; attaching, if requested,
    // happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_home_horizontal_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeHorizontalPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      InterceptRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateView;
      HomeStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.verticalRefresh;
      SmartRefreshLayout verticalRefresh = ViewBindings.findChildViewById(rootView, id);
      if (verticalRefresh == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so this cast can throw ClassCastException
      // only when no id is missing.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new FragHomeHorizontalPageBinding((FrameLayout) rootView, recyclerView, stateView,
          verticalRefresh, rootView_);
    }
    // For example, with recyclerView present but stateView absent, id holds R.id.stateView here
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
