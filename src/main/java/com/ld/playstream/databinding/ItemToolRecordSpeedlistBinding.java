/*
 * Binds the item_tool_record_speedlist layout: a LinearLayout root holding a single RTextView.
 * inflate creates the tree and passes it to bind. bind returns the holder when that one child is
 * found and otherwise throws with its resource name.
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
import com.ruffian.library.widget.RTextView;

public final class ItemToolRecordSpeedlistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView speedValue;

  /**
   * Stores both views without checks; bind is the path that finds speedValue inside rootView.
   */
  public ItemToolRecordSpeedlistBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView speedValue) {
    this.rootView = rootView;
    this.speedValue = speedValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolRecordSpeedlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolRecordSpeedlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root so bind can cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.item_tool_record_speedlist, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolRecordSpeedlistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // With only one required child, the break can only ever leave id equal to R.id.speed_value.
    missingId: {
      id = R.id.speed_value;
      RTextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      // The cast to LinearLayout follows the lookup; a different root type throws
      // ClassCastException.
      return new ItemToolRecordSpeedlistBinding((LinearLayout) rootView, speedValue);
    }
    // Converts R.id.speed_value into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
