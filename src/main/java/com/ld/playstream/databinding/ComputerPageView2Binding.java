/*
 * Binds the computer_page_view2 layout, rooted at a FrameLayout, to five typed children: a
 * FrameLayout, a HomeGuideView2, a RecyclerView, a SmartRefreshLayout and a HomeStateView. inflate
 * builds the layout detached, adds it to parent only when asked, then calls bind. bind looks each
 * child up by id and either returns a complete binding or throws, naming the first missing id.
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
import com.prinono.cloud.view.home.guide.HomeGuideView2;
import com.prinono.cloud.view.home.view.HomeStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ComputerPageView2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final HomeGuideView2 guideView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final HomeStateView stateView;

  /**
   * frameLayout is a child found by the id frameLayout and is a different object from rootView,
   * even though both are FrameLayouts.
   */
  public ComputerPageView2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull HomeGuideView2 guideView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull HomeStateView stateView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.guideView = guideView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComputerPageView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComputerPageView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout parameters. Attaching is
    // left to addView, so a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.computer_page_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is frameLayout, guide_view, recycler_view, refresh, state_view. For example, with
   * refresh and state_view both missing, the message names refresh.
   */
  @NonNull
  public static ComputerPageView2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guide_view;
      HomeGuideView2 guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The id is refresh while the field is refreshLayout, the same id that computer_page_view
      // uses for its SmartRefreshLayout.
      id = R.id.refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_view;
      HomeStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new ComputerPageView2Binding((FrameLayout) rootView, frameLayout, guideView,
          recyclerView, refreshLayout, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
