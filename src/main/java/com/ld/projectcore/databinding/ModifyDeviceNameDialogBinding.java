/*
 * Binds the device name dialog layout, exposing an REditText for the name and an RTextView button
 * over a LinearLayout root. bind finds device_name_et first and modify_btn second, so a layout
 * lacking both reports device_name_et.
 */
package com.ld.projectcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.projectcore.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class ModifyDeviceNameDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * deviceNameInput comes from device_name_et and modifyButton from modify_btn.
   */
  @NonNull
  public final REditText deviceNameInput;

  @NonNull
  public final RTextView modifyButton;

  public ModifyDeviceNameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull REditText deviceNameInput, @NonNull RTextView modifyButton) {
    this.rootView = rootView;
    this.deviceNameInput = deviceNameInput;
    this.modifyButton = modifyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyDeviceNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyDeviceNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only on request; the one-argument inflate passes
    // null and false, so nothing is attached.
    View root = inflater.inflate(R.layout.modify_device_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyDeviceNameDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_name_et;
      REditText deviceNameInput = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameInput == null) {
        break missingId;
      }

      id = R.id.modify_btn;
      RTextView modifyButton = ViewBindings.findChildViewById(rootView, id);
      if (modifyButton == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a LinearLayout for the cast.
      return new ModifyDeviceNameDialogBinding((LinearLayout) rootView, deviceNameInput,
          modifyButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
