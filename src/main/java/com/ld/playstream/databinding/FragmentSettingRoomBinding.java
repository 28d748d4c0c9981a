/*
 * Binds fragment_setting_room, a root LinearLayout with an addDevice switch, two container
 * layouts, a room permission description and a subtitle. Callers get an instance through inflate,
 * which inflates and then calls bind, or by calling bind on an existing root. bind checks five IDs
 * in a fixed order and builds the binding only if all are present. The first null result ends the
 * search and goes into the exception message.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class FragmentSettingRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.addDevice; the view there must be a Switch, or the assignment in bind throws
   * a ClassCastException.
   */
  @NonNull
  public final Switch addDevice;

  @NonNull
  public final LinearLayout permissionAddDeviceContainer;

  @NonNull
  public final LinearLayout roomPermissionContainer;

  @NonNull
  public final TextView roomPermissionDesc;

  @NonNull
  public final TextView subTitle;

  public FragmentSettingRoomBinding(@NonNull LinearLayout rootView, @NonNull Switch addDevice,
      @NonNull LinearLayout permissionAddDeviceContainer,
      @NonNull LinearLayout roomPermissionContainer, @NonNull TextView roomPermissionDesc,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.permissionAddDeviceContainer = permissionAddDeviceContainer;
    this.roomPermissionContainer = roomPermissionContainer;
    this.roomPermissionDesc = roomPermissionDesc;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by addView below, which needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingRoomBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The IDs mix camelCase and snake_case as they stand in the layout. The order addDevice,
    // permissionAddDeviceContainer, roomPermissionContainer, roomPermissionDesc, sub_title decides
    // which one is reported when several are missing.
    missingId: {
      id = R.id.addDevice;
      Switch addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.permissionAddDeviceContainer;
      LinearLayout permissionAddDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionAddDeviceContainer == null) {
        break missingId;
      }

      id = R.id.roomPermissionContainer;
      LinearLayout roomPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomPermissionContainer == null) {
        break missingId;
      }

      id = R.id.roomPermissionDesc;
      TextView roomPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (roomPermissionDesc == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new FragmentSettingRoomBinding((LinearLayout) rootView, addDevice,
          permissionAddDeviceContainer, roomPermissionContainer, roomPermissionDesc, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
