/*
 * Binds the record_launch_type_layout view tree: two RelativeLayouts, an EditText and two
 * ImageViews under a LinearLayout root. inflate builds the tree and passes it to bind. bind checks
 * the five ids in order and throws on the first one missing; otherwise the constructor stores the
 * references in final fields.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class RecordLaunchTypeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bootLayout;

  @NonNull
  public final EditText rebootEdit;

  @NonNull
  public final RelativeLayout rebootLayout;

  @NonNull
  public final ImageView typeSelect;

  /**
   * Named typeSelectTwo but bound to the record_launch_type_select2 id.
   */
  @NonNull
  public final ImageView typeSelectTwo;

  /**
   * Stores the references only. Callers using it directly must supply views from one tree
   * themselves.
   */
  public RecordLaunchTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bootLayout, @NonNull EditText rebootEdit,
      @NonNull RelativeLayout rebootLayout, @NonNull ImageView typeSelect,
      @NonNull ImageView typeSelectTwo) {
    this.rootView = rootView;
    this.bootLayout = bootLayout;
    this.rebootEdit = rebootEdit;
    this.rebootLayout = rebootLayout;
    this.typeSelect = typeSelect;
    this.typeSelectTwo = typeSelectTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordLaunchTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordLaunchTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root parent-based layout params and returns the
    // root itself for bind.
    View root = inflater.inflate(R.layout.record_launch_type_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordLaunchTypeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw with id still set to that lookup's id.
    missingId: {
      id = R.id.record_launch_boot_layout;
      RelativeLayout bootLayout = ViewBindings.findChildViewById(rootView, id);
      if (bootLayout == null) {
        break missingId;
      }

      id = R.id.record_launch_reboot_edit;
      EditText rebootEdit = ViewBindings.findChildViewById(rootView, id);
      if (rebootEdit == null) {
        break missingId;
      }

      id = R.id.record_launch_reboot_layout;
      RelativeLayout rebootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rebootLayout == null) {
        break missingId;
      }

      id = R.id.record_launch_type_select;
      ImageView typeSelect = ViewBindings.findChildViewById(rootView, id);
      if (typeSelect == null) {
        break missingId;
      }

      // The last check. If every other id was found and only this one is absent, the message names
      // record_launch_type_select2.
      id = R.id.record_launch_type_select2;
      ImageView typeSelectTwo = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectTwo == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast requires a LinearLayout root.
      return new RecordLaunchTypeLayoutBinding((LinearLayout) rootView, bootLayout, rebootEdit,
          rebootLayout, typeSelect, typeSelectTwo);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
