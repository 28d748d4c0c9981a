/*
 * Wraps the room_item_title_first layout in the same way as RoomItemTitleBinding: the inflate
 * overloads build the tree, and bind finds the single required TextView and keeps it with the root
 * in final fields. It looks up the same player_user_name id, so code that fills one title
 * binding's text can do the same for this one.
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

public final class RoomItemTitleFirstBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView playerUserName;

  public RoomItemTitleFirstBinding(@NonNull FrameLayout rootView,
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
  public static RoomItemTitleFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemTitleFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false uses the parent only for layout params, and the root
    // is added to it only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.room_item_title_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemTitleFirstBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.player_user_name;
      TextView playerUserName = ViewBindings.findChildViewById(rootView, id);
      if (playerUserName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException before any binding
      // exists.
      return new RoomItemTitleFirstBinding((FrameLayout) rootView, playerUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
