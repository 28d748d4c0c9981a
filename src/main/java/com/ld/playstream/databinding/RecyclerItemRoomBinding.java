/*
 * Binds the room list row layout to eight typed child views plus its LinearLayout root. inflate
 * builds the tree from R.layout.recycler_item_room and passes the root to bind. bind resolves the
 * avatar, counters, container, menu button, status label and name views by id in a fixed order.
 * The result is either a holder with every field set or an exception naming the first id that
 * could not be found.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class RecyclerItemRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RImageView avatar;

  @NonNull
  public final TextView deviceNum;

  @NonNull
  public final FrameLayout roomItemContainer;

  @NonNull
  public final ImageButton roomItemMenu;

  @NonNull
  public final RTextView roomItemNewStatus;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNum;

  public RecyclerItemRoomBinding(@NonNull LinearLayout rootView, @NonNull RImageView avatar,
      @NonNull TextView deviceNum, @NonNull FrameLayout roomItemContainer,
      @NonNull ImageButton roomItemMenu, @NonNull RTextView roomItemNewStatus,
      @NonNull TextView roomName, @NonNull TextView userName,
      @NonNull TextView userNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.deviceNum = deviceNum;
    this.roomItemContainer = roomItemContainer;
    this.roomItemMenu = roomItemMenu;
    this.roomItemNewStatus = roomItemNewStatus;
    this.roomName = roomName;
    this.userName = userName;
    this.userNum = userNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the row gets matching layout params; attaching happens through
    // addView afterwards. The call therefore returns the row's own root, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id at the failure. For example, if
    // avatar and deviceNum are found but room_item_container is missing, the exception names
    // room_item_container.
    missingId: {
      id = R.id.avatar;
      // The result is cast to RImageView here, so a view with this id of another class throws
      // ClassCastException.
      RImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The ids deviceNum and userNum are camel-case, unlike the snake-case ids around them, so
      // the layout has to use exactly these spellings.
      id = R.id.deviceNum;
      TextView deviceNum = ViewBindings.findChildViewById(rootView, id);
      if (deviceNum == null) {
        break missingId;
      }

      id = R.id.room_item_container;
      FrameLayout roomItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomItemContainer == null) {
        break missingId;
      }

      id = R.id.room_item_menu;
      ImageButton roomItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (roomItemMenu == null) {
        break missingId;
      }

      id = R.id.room_item_new_status;
      RTextView roomItemNewStatus = ViewBindings.findChildViewById(rootView, id);
      if (roomItemNewStatus == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userNum;
      TextView userNum = ViewBindings.findChildViewById(rootView, id);
      if (userNum == null) {
        break missingId;
      }

      // The LinearLayout cast must match the layout's top view; the eight children follow the
      // constructor's parameter order.
      return new RecyclerItemRoomBinding((LinearLayout) rootView, avatar, deviceNum,
          roomItemContainer, roomItemMenu, roomItemNewStatus, roomName, userName, userNum);
    }
    // The numeric id is turned into a resource name so the failure message says which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
