/*
 * Gives typed access to the scroller_bar_vertical layout: a FrameLayout root plus a bar, top and
 * bottom views, close text, container and drag image. inflate creates the tree from the layout
 * resource and passes it to bind, which is also public for trees inflated elsewhere. bind checks
 * the six children one by one in the order written and throws on the first gap, so no binding
 * exists with a missing view.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ScrollerBarVerticalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout scrollerBar;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView dragView;

  @NonNull
  public final View topView;

  public ScrollerBarVerticalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout scrollerBar, @NonNull View bottomView, @NonNull TextView close,
      @NonNull LinearLayout container, @NonNull ImageView dragView, @NonNull View topView) {
    this.rootView = rootView;
    this.scrollerBar = scrollerBar;
    this.bottomView = bottomView;
    this.close = close;
    this.container = container;
    this.dragView = dragView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollerBarVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollerBarVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added with
    // addView after inflation, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scroller_bar_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollerBarVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step stores its id before the lookup so a break leaves id naming the failed view.
      // With vScrollerBar and vScrollerBarB found but vScrollerBarClose absent, id is
      // R.id.vScrollerBarClose and the message names that resource.
      id = R.id.vScrollerBar;
      FrameLayout scrollerBar = ViewBindings.findChildViewById(rootView, R.id.vScrollerBar);
      if (scrollerBar == null) {
        break missingId;
      }

      id = R.id.vScrollerBarB;
      View bottomView = ViewBindings.findChildViewById(rootView, R.id.vScrollerBarB);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.vScrollerBarClose;
      TextView close = ViewBindings.findChildViewById(rootView, R.id.vScrollerBarClose);
      if (close == null) {
        break missingId;
      }

      id = R.id.vScrollerBarContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.vScrollerBarContainer);
      if (container == null) {
        break missingId;
      }

      id = R.id.vScrollerBarDragView;
      ImageView dragView = ViewBindings.findChildViewById(rootView, R.id.vScrollerBarDragView);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.vScrollerBarT;
      View topView = ViewBindings.findChildViewById(rootView, R.id.vScrollerBarT);
      if (topView == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which puts bottomView before close and topView
      // last. The cast requires the root to be a FrameLayout.
      return new ScrollerBarVerticalBinding((FrameLayout) rootView, scrollerBar, bottomView, close,
          container, dragView, topView);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
