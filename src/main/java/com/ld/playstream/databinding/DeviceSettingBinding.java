/*
 * Binds the device_setting layout, a LinearLayout that holds three included item rows and a
 * Switch. Each included row is found by id and wrapped in its own ItemLayoutBinding, so callers
 * reach a row's inner views through cpuLayout, ramLayout and resolvingPowerLayout rather than
 * through a raw View. inflate builds the tree without attaching it, adds it to the parent if
 * asked, then hands it to bind, which is where the fields get their values.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ld.projectcore.databinding.ItemLayoutBinding;

public final class DeviceSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemLayoutBinding cpuLayout;

  @NonNull
  public final ItemLayoutBinding ramLayout;

  @NonNull
  public final ItemLayoutBinding resolvingPowerLayout;

  @NonNull
  public final Switch rootSwitchButton;

  public DeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemLayoutBinding cpuLayout, @NonNull ItemLayoutBinding ramLayout,
      @NonNull ItemLayoutBinding resolvingPowerLayout, @NonNull Switch rootSwitchButton) {
    this.rootView = rootView;
    this.cpuLayout = cpuLayout;
    this.ramLayout = ramLayout;
    this.resolvingPowerLayout = resolvingPowerLayout;
    this.rootSwitchButton = rootSwitchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself. parent may be null
    // only when attachToParent is false, because the next step calls addView on it.
    View root = inflater.inflate(R.layout.device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cpu_layout;
      View cpuLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpuLayout == null) {
        break missingId;
      }
      // The inner binding is built as soon as its lookup succeeds. A later missing id still stops
      // bind after the earlier rows have been bound, and those bindings are dropped along with the
      // thrown exception.
      ItemLayoutBinding binding_cpuLayout = ItemLayoutBinding.bind(cpuLayout);

      id = R.id.ram_layout;
      View ramLayout = ViewBindings.findChildViewById(rootView, id);
      if (ramLayout == null) {
        break missingId;
      }
      ItemLayoutBinding binding_ramLayout = ItemLayoutBinding.bind(ramLayout);

      id = R.id.resolving_power_layout;
      View resolvingPowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (resolvingPowerLayout == null) {
        break missingId;
      }
      ItemLayoutBinding binding_resolvingPowerLayout = ItemLayoutBinding.bind(resolvingPowerLayout);

      id = R.id.root_switch_button;
      Switch rootSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (rootSwitchButton == null) {
        break missingId;
      }

      return new DeviceSettingBinding((LinearLayout) rootView, binding_cpuLayout, binding_ramLayout,
          binding_resolvingPowerLayout, rootSwitchButton);
    }
    // Control reaches here only through a break, so id holds the first id whose lookup returned
    // null. For example, when cpu_layout exists but ram_layout does not, id is R.id.ram_layout,
    // and getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
