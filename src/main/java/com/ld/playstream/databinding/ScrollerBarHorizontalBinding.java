/*
 * Holds typed references to the seven views of the scroller_bar_horizontal layout: the FrameLayout
 * root and six children found by id. Callers get an instance from inflate, which builds the view
 * tree and hands it to bind, or they call bind directly on a tree already inflated. bind looks
 * each child up in a fixed order and stops at the first one it can't find, so a binding is only
 * created when every child is present.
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

public final class ScrollerBarHorizontalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout scrollerBar;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView dragView;

  @NonNull
  public final View leftView;

  @NonNull
  public final View rightView;

  public ScrollerBarHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout scrollerBar, @NonNull TextView close, @NonNull LinearLayout container,
      @NonNull ImageView dragView, @NonNull View leftView, @NonNull View rightView) {
    this.rootView = rootView;
    this.scrollerBar = scrollerBar;
    this.close = close;
    this.container = container;
    this.dragView = dragView;
    this.leftView = leftView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollerBarHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollerBarHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the next lines, which call
    // addView on parent, so attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.scroller_bar_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollerBarHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it already names the view that failed. For
      // example, if the first four views resolve but hScrollerBarL does not, id holds
      // R.id.hScrollerBarL.
      id = R.id.hScrollerBar;
      FrameLayout scrollerBar = ViewBindings.findChildViewById(rootView, R.id.hScrollerBar);
      if (scrollerBar == null) {
        break missingId;
      }

      id = R.id.hScrollerBarClose;
      TextView close = ViewBindings.findChildViewById(rootView, R.id.hScrollerBarClose);
      if (close == null) {
        break missingId;
      }

      id = R.id.hScrollerBarContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.hScrollerBarContainer);
      if (container == null) {
        break missingId;
      }

      id = R.id.hScrollerBarDragView;
      ImageView dragView = ViewBindings.findChildViewById(rootView, R.id.hScrollerBarDragView);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.hScrollerBarL;
      View leftView = ViewBindings.findChildViewById(rootView, R.id.hScrollerBarL);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.hScrollerBarR;
      View rightView = ViewBindings.findChildViewById(rootView, R.id.hScrollerBarR);
      if (rightView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind throws ClassCastException for any other root
      // type.
      return new ScrollerBarHorizontalBinding((FrameLayout) rootView, scrollerBar, close, container,
          dragView, leftView, rightView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
