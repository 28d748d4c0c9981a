/*
 * Binds the item_tool_record_mergelist_edit layout. It holds a file name, a selection icon, a
 * delay row, and add and remove icons around an editable value field. Unlike the other holders,
 * its root is typed as plain View and is never cast, so any root element is accepted. inflate
 * creates the tree and bind resolves six required children by id, failing on the first absent one.
 * Only a full set of six produces a holder.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ItemToolRecordMergelistEditBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView recordFileName;

  @NonNull
  public final LinearLayout recordMergeDelayLayout;

  @NonNull
  public final ImageView recordMergeSelect;

  @NonNull
  public final ImageView recordTimeAdd;

  @NonNull
  public final ImageView recordTimeRemove;

  @NonNull
  public final EditText recordTimeValue;

  /**
   * Takes rootView as a plain View, so no cast or root type check ever occurs for this layout.
   */
  public ItemToolRecordMergelistEditBinding(@NonNull View rootView,
      @NonNull TextView recordFileName, @NonNull LinearLayout recordMergeDelayLayout,
      @NonNull ImageView recordMergeSelect, @NonNull ImageView recordTimeAdd,
      @NonNull ImageView recordTimeRemove, @NonNull EditText recordTimeValue) {
    this.rootView = rootView;
    this.recordFileName = recordFileName;
    this.recordMergeDelayLayout = recordMergeDelayLayout;
    this.recordMergeSelect = recordMergeSelect;
    this.recordTimeAdd = recordTimeAdd;
    this.recordTimeRemove = recordTimeRemove;
    this.recordTimeValue = recordTimeValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolRecordMergelistEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any container
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolRecordMergelistEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind. Attaching, if wanted, is
    // done separately below.
    View root = inflater.inflate(R.layout.item_tool_record_mergelist_edit, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolRecordMergelistEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookup order is file name, delay layout, select, time add, time remove, time value. Example:
    // if only record_time_add and record_time_value are missing, the exception reports
    // record_time_add.
    missingId: {
      id = R.id.record_file_name;
      TextView recordFileName = ViewBindings.findChildViewById(rootView, id);
      if (recordFileName == null) {
        break missingId;
      }

      id = R.id.record_merge_delay_layout;
      LinearLayout recordMergeDelayLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordMergeDelayLayout == null) {
        break missingId;
      }

      id = R.id.record_merge_select;
      ImageView recordMergeSelect = ViewBindings.findChildViewById(rootView, id);
      if (recordMergeSelect == null) {
        break missingId;
      }

      id = R.id.record_time_add;
      ImageView recordTimeAdd = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeAdd == null) {
        break missingId;
      }

      id = R.id.record_time_remove;
      ImageView recordTimeRemove = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeRemove == null) {
        break missingId;
      }

      id = R.id.record_time_value;
      // Because the result is assigned to EditText, a view with this id of another type throws
      // ClassCastException instead of reaching the missing-id path.
      EditText recordTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeValue == null) {
        break missingId;
      }

      // rootView is passed uncast, matching the field's plain View type.
      return new ItemToolRecordMergelistEditBinding(rootView, recordFileName,
          recordMergeDelayLayout, recordMergeSelect, recordTimeAdd, recordTimeRemove,
          recordTimeValue);
    }
    // id holds the last id attempted, which is the missing one, and it is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
