/*
 * Wraps the pop_windows_vertical layout so callers reach its views through typed fields instead of
 * repeated id lookups. Either inflate overload creates the view tree and passes its root to bind.
 * bind looks up each required child by id in a fixed order and builds the holder, and it can also
 * be called on a tree inflated elsewhere. The holder only keeps final references to the views and
 * adds no behaviour of its own.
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

public final class PopWindowsVerticalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View back;

  @NonNull
  public final View lineRecy;

  @NonNull
  public final RFrameLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, cast to FrameLayout, because the container is the root itself rather
   * than one of its children.
   */
  @NonNull
  public final FrameLayout rootContainer;

  public PopWindowsVerticalBinding(@NonNull FrameLayout rootView, @NonNull View back,
      @NonNull View lineRecy, @NonNull RFrameLayout listContainer,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.back = back;
    this.lineRecy = lineRecy;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowsVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, so the root still gets layout params
   * from it, then adds the root itself only when asked; attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static PopWindowsVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_windows_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowsVerticalBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run back, line_recy, listContainer, recycler_view, so when several views are missing
    // the error names the first one in that order.
    missingId: {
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

      id = R.id.listContainer;
      RFrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      FrameLayout rootContainer = (FrameLayout) rootView;

      return new PopWindowsVerticalBinding((FrameLayout) rootView, back, lineRecy, listContainer,
          recyclerView, rootContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
