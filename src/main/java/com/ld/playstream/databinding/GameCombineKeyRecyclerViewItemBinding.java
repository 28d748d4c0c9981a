/*
 * Wraps the game_combine_key_recycler_view_item layout: a FrameLayout root with a single TextView.
 * inflate builds the layout and passes its root to bind, and bind can also be called on an already
 * inflated root. bind looks up the one child by id and returns the binding, or throws naming the
 * id when the child is absent.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class GameCombineKeyRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * Only stores the two views. No check is made that tvText is a child of rootView.
   */
  public GameCombineKeyRecyclerViewItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCombineKeyRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a view tree and supply layout
    // params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCombineKeyRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is left to the addView below.
    // So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.game_combine_key_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCombineKeyRecyclerViewItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The id is stored before the lookup so that the error path below can name it when tv_text is
    // missing.
    missingId: {
      id = R.id.tv_text;
      // The TextView type comes from the assignment. A view with this id of a different type gives
      // ClassCastException rather than null.
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a FrameLayout.
      return new GameCombineKeyRecyclerViewItemBinding((FrameLayout) rootView, tvText);
    }
    // getResourceName gives the id's package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
