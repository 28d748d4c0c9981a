/*
 * Binds the record_info_setting layout, a LinearLayout holding four included sub-layouts. Each
 * sub-layout is exposed as its own ItemLayoutBinding rather than as a raw view. bind finds each
 * include root by id and passes it to ItemLayoutBinding.bind, so one call wires both this layout
 * and the four nested ones. inflate creates the tree and feeds it to bind, and the resulting
 * object's fields are final.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ld.projectcore.databinding.ItemLayoutBinding;

public final class RecordInfoSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding rather than a View, so a caller reaches an item's children through this field
   * without another lookup.
   */
  @NonNull
  public final ItemLayoutBinding launchTypeLayout;

  @NonNull
  public final ItemLayoutBinding loopIntervalLayout;

  @NonNull
  public final ItemLayoutBinding runningCountLayout;

  @NonNull
  public final ItemLayoutBinding speedTypeLayout;

  /**
   * Stores the four nested bindings as given and checks nothing.
   */
  public RecordInfoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemLayoutBinding launchTypeLayout,
      @NonNull ItemLayoutBinding loopIntervalLayout,
      @NonNull ItemLayoutBinding runningCountLayout, @NonNull ItemLayoutBinding speedTypeLayout) {
    this.rootView = rootView;
    this.launchTypeLayout = launchTypeLayout;
    this.loopIntervalLayout = loopIntervalLayout;
    this.runningCountLayout = runningCountLayout;
    this.speedTypeLayout = speedTypeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-based layout params while
    // still returning the root for bind.
    View root = inflater.inflate(R.layout.record_info_setting, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordInfoSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child can be reported by name.
    int id;
    // Each lookup that finds nothing breaks here to the throw, leaving id set to the id that
    // failed.
    missingId: {
      id = R.id.launch_type_layout;
      View launchTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (launchTypeLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its own lookup and before the next id is checked, so the
      // includes are wired one at a time in id order.
      ItemLayoutBinding binding_launchTypeLayout = ItemLayoutBinding.bind(launchTypeLayout);

      id = R.id.loop_interval_layout;
      View loopIntervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (loopIntervalLayout == null) {
        break missingId;
      }
      ItemLayoutBinding binding_loopIntervalLayout = ItemLayoutBinding.bind(loopIntervalLayout);

      id = R.id.running_count_layout;
      View runningCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (runningCountLayout == null) {
        break missingId;
      }
      ItemLayoutBinding binding_runningCountLayout = ItemLayoutBinding.bind(runningCountLayout);

      id = R.id.speed_type_layout;
      View speedTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedTypeLayout == null) {
        break missingId;
      }
      ItemLayoutBinding binding_speedTypeLayout = ItemLayoutBinding.bind(speedTypeLayout);

      // The cast requires the layout's top element to be a LinearLayout.
      return new RecordInfoSettingBinding((LinearLayout) rootView, binding_launchTypeLayout,
          binding_loopIntervalLayout, binding_runningCountLayout, binding_speedTypeLayout);
    }
    // For example, if launch_type_layout was found but loop_interval_layout was not, id still
    // holds R.id.loop_interval_layout, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
