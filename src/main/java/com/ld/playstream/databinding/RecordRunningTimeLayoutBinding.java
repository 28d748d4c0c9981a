/*
 * Binds the record_running_time_layout tree, which holds three rows (count, time, forever), each
 * with a selection ImageView. The tree also holds an EditText for the count, a TextView for the
 * time and a TimeWheelLayout from the wheelpicker library. inflate creates the tree under a
 * LinearLayout root and passes it to bind. bind resolves nine ids in a fixed order and builds the
 * binding only when every one is found; otherwise it throws with the first missing id's name.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.ld.playstream.R;

public final class RecordRunningTimeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText runningCountEdit;

  @NonNull
  public final RelativeLayout runningCountLayout;

  @NonNull
  public final ImageView runningCountSelect;

  /**
   * A LinearLayout, unlike the RelativeLayout count and time rows, so RelativeLayout-specific
   * params do not apply here.
   */
  @NonNull
  public final LinearLayout runningForeverLayout;

  @NonNull
  public final ImageView runningForeverSelect;

  /**
   * Typed TextView despite "Edit" in its name. EditText-only calls would need a cast.
   */
  @NonNull
  public final TextView runningTimeEdit;

  @NonNull
  public final RelativeLayout runningTimeLayout;

  @NonNull
  public final ImageView runningTimeSelect;

  /**
   * The layout must hold a TimeWheelLayout, or a subclass, under the timeWheelLayout id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TimeWheelLayout timeWheelLayout;

  /**
   * Stores the nine references and the root as given, with no checks.
   */
  public RecordRunningTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText runningCountEdit, @NonNull RelativeLayout runningCountLayout,
      @NonNull ImageView runningCountSelect, @NonNull LinearLayout runningForeverLayout,
      @NonNull ImageView runningForeverSelect, @NonNull TextView runningTimeEdit,
      @NonNull RelativeLayout runningTimeLayout, @NonNull ImageView runningTimeSelect,
      @NonNull TimeWheelLayout timeWheelLayout) {
    this.rootView = rootView;
    this.runningCountEdit = runningCountEdit;
    this.runningCountLayout = runningCountLayout;
    this.runningCountSelect = runningCountSelect;
    this.runningForeverLayout = runningForeverLayout;
    this.runningForeverSelect = runningForeverSelect;
    this.runningTimeEdit = runningTimeEdit;
    this.runningTimeLayout = runningTimeLayout;
    this.runningTimeSelect = runningTimeSelect;
    this.timeWheelLayout = timeWheelLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordRunningTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordRunningTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root parent-based layout params and returns the
    // root itself for bind.
    View root = inflater.inflate(R.layout.record_running_time_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordRunningTimeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child can be reported by name.
    int id;
    // A failed lookup breaks out here to the throw with id still holding the id that failed, so
    // only a complete set reaches the constructor.
    missingId: {
      id = R.id.record_running_count_edit;
      EditText runningCountEdit = ViewBindings.findChildViewById(rootView, id);
      if (runningCountEdit == null) {
        break missingId;
      }

      id = R.id.record_running_count_layout;
      RelativeLayout runningCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (runningCountLayout == null) {
        break missingId;
      }

      id = R.id.record_running_count_select;
      ImageView runningCountSelect = ViewBindings.findChildViewById(rootView, id);
      if (runningCountSelect == null) {
        break missingId;
      }

      id = R.id.record_running_forever_layout;
      LinearLayout runningForeverLayout = ViewBindings.findChildViewById(rootView, id);
      if (runningForeverLayout == null) {
        break missingId;
      }

      id = R.id.record_running_forever_select;
      ImageView runningForeverSelect = ViewBindings.findChildViewById(rootView, id);
      if (runningForeverSelect == null) {
        break missingId;
      }

      id = R.id.record_running_time_edit;
      // An EditText placed under this id in the layout would still bind, since EditText is a
      // TextView.
      TextView runningTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (runningTimeEdit == null) {
        break missingId;
      }

      id = R.id.record_running_time_layout;
      RelativeLayout runningTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (runningTimeLayout == null) {
        break missingId;
      }

      id = R.id.record_running_time_select;
      ImageView runningTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (runningTimeSelect == null) {
        break missingId;
      }

      // The last check. Its id is camelCase, unlike the record_ ids, and must match the layout
      // exactly.
      id = R.id.timeWheelLayout;
      TimeWheelLayout timeWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeWheelLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new RecordRunningTimeLayoutBinding((LinearLayout) rootView, runningCountEdit,
          runningCountLayout, runningCountSelect, runningForeverLayout, runningForeverSelect,
          runningTimeEdit, runningTimeLayout, runningTimeSelect, timeWheelLayout);
    }
    // For example, if only timeWheelLayout is absent, the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
