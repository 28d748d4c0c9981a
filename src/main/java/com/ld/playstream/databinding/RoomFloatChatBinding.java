/*
 * Binds the room_float_chat layout, a FrameLayout root with two required TextViews. Both inflate
 * overloads inflate the layout and then call bind. bind looks up red_point_num and then
 * red_point_small, and throws a NullPointerException naming the first id it cannot find.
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

public final class RoomFloatChatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView redPointNum;

  @NonNull
  public final TextView redPointSmall;

  public RoomFloatChatBinding(@NonNull FrameLayout root, @NonNull TextView redPointNum,
      @NonNull TextView redPointSmall) {
    this.root = root;
    this.redPointNum = redPointNum;
    this.redPointSmall = redPointSmall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomFloatChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFloatChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView attaches only on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.room_float_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFloatChatBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id holds the id being looked up, so a break leaves it pointing at the missing view. For
    // example, if red_point_num is missing, red_point_small is never checked and the error names
    // red_point_num.
    missingId: {
      id = R.id.red_point_num;
      TextView redPointNum = ViewBindings.findChildViewById(rootView, id);
      if (redPointNum == null) {
        break missingId;
      }

      id = R.id.red_point_small;
      TextView redPointSmall = ViewBindings.findChildViewById(rootView, id);
      if (redPointSmall == null) {
        break missingId;
      }

      // The layout's root element must be a FrameLayout, otherwise this cast throws a
      // ClassCastException.
      return new RoomFloatChatBinding((FrameLayout) rootView, redPointNum, redPointSmall);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
