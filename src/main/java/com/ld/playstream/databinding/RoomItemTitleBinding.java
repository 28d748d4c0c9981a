/*
 * Wraps the room_item_title layout so callers reach its views through typed final fields instead
 * of repeated lookups. Both inflate overloads build the view tree and then hand its root to bind.
 * bind finds the one required TextView under that root and either returns a complete binding or
 * throws.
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

public final class RoomItemTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView playerUserName;

  public RoomItemTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView playerUserName) {
    this.rootView = rootView;
    this.playerUserName = playerUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params, while adding it stays under attachToParent; true needs a non-null parent.
    View root = inflater.inflate(R.layout.room_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.player_user_name;
      TextView playerUserName = ViewBindings.findChildViewById(rootView, id);
      if (playerUserName == null) {
        break missingId;
      }

      // The cast needs the bound root to be a FrameLayout, so calling bind on any other view type
      // throws ClassCastException.
      return new RoomItemTitleBinding((FrameLayout) rootView, playerUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
