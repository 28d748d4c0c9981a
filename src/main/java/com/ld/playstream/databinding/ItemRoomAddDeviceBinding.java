/*
 * Binds the views of the item_room_add_device layout to final fields so callers can reach them
 * without their own lookups. The inflate overloads build the view tree and pass its root to bind.
 * bind finds the four required children by ID and then calls the constructor. If any child is
 * absent, bind throws a NullPointerException naming the first missing ID, so an instance returned
 * by bind never holds a null field.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemRoomAddDeviceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RLinearLayout roomAddDevice;

  @NonNull
  public final TextView roomAddDeviceText;

  @NonNull
  public final TextView roomAddDeviceTextDesc;

  @NonNull
  public final LinearLayout roomAddDeviceWrapper;

  /**
   * Only stores the references; it looks nothing up and checks nothing, so calling it directly
   * skips the presence checks that bind performs.
   */
  public ItemRoomAddDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull RLinearLayout roomAddDevice, @NonNull TextView roomAddDeviceText,
      @NonNull TextView roomAddDeviceTextDesc, @NonNull LinearLayout roomAddDeviceWrapper) {
    this.rootView = rootView;
    this.roomAddDevice = roomAddDevice;
    this.roomAddDeviceText = roomAddDeviceText;
    this.roomAddDeviceTextDesc = roomAddDeviceTextDesc;
    this.roomAddDeviceWrapper = roomAddDeviceWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply the root's layout
    // params while the adding is done below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_room_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the ID that was not found; checks run top to
    // bottom and stop at the first gap, e.g. a missing room_add_device_text is reported and the
    // last two IDs are never checked.
    missingId: {
      id = R.id.room_add_device;
      RLinearLayout roomAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (roomAddDevice == null) {
        break missingId;
      }

      id = R.id.room_add_device_text;
      TextView roomAddDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (roomAddDeviceText == null) {
        break missingId;
      }

      id = R.id.room_add_device_text_desc;
      TextView roomAddDeviceTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (roomAddDeviceTextDesc == null) {
        break missingId;
      }

      id = R.id.room_add_device_wrapper;
      LinearLayout roomAddDeviceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (roomAddDeviceWrapper == null) {
        break missingId;
      }

      return new ItemRoomAddDeviceBinding((FrameLayout) rootView, roomAddDevice, roomAddDeviceText,
          roomAddDeviceTextDesc, roomAddDeviceWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
