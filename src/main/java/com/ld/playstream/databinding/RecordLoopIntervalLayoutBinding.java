/*
 * Binds the record_loop_interval_layout tree, exposing its EditText, RelativeLayout and ImageView
 * as final fields under a LinearLayout root. Callers inflate the layout or pass an existing root
 * to bind. bind resolves the three ids in order and either returns a full binding or throws,
 * naming the first absent id.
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

public final class RecordLoopIntervalLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText loopIntervalEdit;

  @NonNull
  public final RelativeLayout loopIntervalLayout;

  @NonNull
  public final ImageView loopIntervalSelect;

  /**
   * Stores the references without any lookup or check.
   */
  public RecordLoopIntervalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText loopIntervalEdit, @NonNull RelativeLayout loopIntervalLayout,
      @NonNull ImageView loopIntervalSelect) {
    this.rootView = rootView;
    this.loopIntervalEdit = loopIntervalEdit;
    this.loopIntervalLayout = loopIntervalLayout;
    this.loopIntervalSelect = loopIntervalSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordLoopIntervalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordLoopIntervalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params while
    // returning the root for bind.
    View root = inflater.inflate(R.layout.record_loop_interval_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordLoopIntervalLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child can be reported by name.
    int id;
    // Any failed lookup breaks out here to the throw, leaving id at the id that failed.
    missingId: {
      id = R.id.record_loop_interval_edit;
      EditText loopIntervalEdit = ViewBindings.findChildViewById(rootView, id);
      if (loopIntervalEdit == null) {
        break missingId;
      }

      id = R.id.record_loop_interval_layout;
      RelativeLayout loopIntervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (loopIntervalLayout == null) {
        break missingId;
      }

      // If the edit and layout ids are found but this one is not, id stays
      // R.id.record_loop_interval_select, and that name appears in the exception.
      id = R.id.record_loop_interval_select;
      ImageView loopIntervalSelect = ViewBindings.findChildViewById(rootView, id);
      if (loopIntervalSelect == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new RecordLoopIntervalLayoutBinding((LinearLayout) rootView, loopIntervalEdit,
          loopIntervalLayout, loopIntervalSelect);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
