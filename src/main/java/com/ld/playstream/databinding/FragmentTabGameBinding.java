/*
 * Holds the FrameLayout root of the fragment_tab_game layout and nine child views. Among them are
 * a RecyclerView, a SmartRefreshLayout, a header with a help button, and views of the app's own
 * HomeGuideView2 and TabGameStateView types. inflate builds the layout and passes its root to
 * bind, and bind can also be used alone on a root inflated elsewhere. bind fills all fields in one
 * pass and either returns a complete binding or throws. A binding returned by bind therefore never
 * holds a null view.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.home.guide.HomeGuideView2;
import com.prinono.cloud.view.home.view.TabGameStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTabGameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HomeGuideView2 guideView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageButton headerHelp;

  @NonNull
  public final ImageView notifyClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TabGameStateView stateView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleHelp;

  public FragmentTabGameBinding(@NonNull FrameLayout rootView, @NonNull HomeGuideView2 guideView,
      @NonNull FrameLayout header, @NonNull ImageButton headerHelp, @NonNull ImageView notifyClose,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refresh,
      @NonNull TabGameStateView stateView, @NonNull TextView title,
      @NonNull LinearLayout titleHelp) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.header = header;
    this.headerHelp = headerHelp;
    this.notifyClose = notifyClose;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.stateView = stateView;
    this.title = title;
    this.titleHelp = titleHelp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot() to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_tab_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabGameBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The lookups run in a fixed order, and the first missing view ends the block. For example, if
    // both notify_close and title were absent, only notify_close is reported, because it is
    // checked fourth and title eighth.
    missingId: {
      id = R.id.guide_view;
      // The result type comes from the variable it is assigned to. If a view with this id has
      // another type, this fails with ClassCastException instead of returning null.
      HomeGuideView2 guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_help;
      ImageButton headerHelp = ViewBindings.findChildViewById(rootView, id);
      if (headerHelp == null) {
        break missingId;
      }

      id = R.id.notify_close;
      ImageView notifyClose = ViewBindings.findChildViewById(rootView, id);
      if (notifyClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.state_view;
      TabGameStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_help;
      LinearLayout titleHelp = ViewBindings.findChildViewById(rootView, id);
      if (titleHelp == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a FrameLayout.
      return new FragmentTabGameBinding((FrameLayout) rootView, guideView, header, headerHelp,
          notifyClose, recyclerView, refresh, stateView, title, titleHelp);
    }
    // Converts the id saved before the break into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
