/*
 * Binds a list section layout: a LinearLayout root holding a title, a line image, a RecyclerView
 * and a text view for adding an empty config. inflate builds the layout and passes its root to
 * bind. bind looks up the four children by id and creates the binding only when all are found. The
 * first one missing is named in a NullPointerException.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class GameRecyclerViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addEmptyConfig;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView viewLine;

  /**
   * Assigns the views unchecked, so direct callers must pass views that belong to this layout.
   */
  public GameRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addEmptyConfig, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull ImageView viewLine) {
    this.rootView = rootView;
    this.addEmptyConfig = addEmptyConfig;
    this.recyclerView = recyclerView;
    this.title = title;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater, and the root is added separately, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.game_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRecyclerViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    // The checks follow field order. For example, a root missing both title and view_line passes
    // two lookups, stops at title, the third, and the message names title.
    missingId: {
      id = R.id.add_empty_config;
      TextView addEmptyConfig = ViewBindings.findChildViewById(rootView, id);
      if (addEmptyConfig == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_line;
      ImageView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type throws ClassCastException after the
      // four lookups succeed.
      return new GameRecyclerViewBinding((LinearLayout) rootView, addEmptyConfig, recyclerView,
          title, viewLine);
    }
    // id still holds the id whose lookup returned null when the break was taken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
