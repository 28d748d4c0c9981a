/*
 * Binds the item_tool_record_mergelist layout: a LinearLayout root with a file-name TextView and a
 * selection ImageView. inflate creates the tree and bind resolves both children by id. bind
 * returns the holder only if both are present and otherwise throws with the missing id's resource
 * name. The same holder can be built by calling bind directly on a view inflated elsewhere.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ItemToolRecordMergelistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView recordFileName;

  @NonNull
  public final ImageView recordMergeSelect;

  /**
   * Assigns the views without validation; use bind to get them from one layout.
   */
  public ItemToolRecordMergelistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recordFileName, @NonNull ImageView recordMergeSelect) {
    this.rootView = rootView;
    this.recordFileName = recordFileName;
    this.recordMergeSelect = recordMergeSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolRecordMergelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolRecordMergelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, reaches bind; parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.item_tool_record_mergelist, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolRecordMergelistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // record_file_name is checked first. If both ids are absent, the exception names
    // record_file_name and record_merge_select is never searched.
    missingId: {
      id = R.id.record_file_name;
      TextView recordFileName = ViewBindings.findChildViewById(rootView, id);
      if (recordFileName == null) {
        break missingId;
      }

      id = R.id.record_merge_select;
      ImageView recordMergeSelect = ViewBindings.findChildViewById(rootView, id);
      if (recordMergeSelect == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is deferred until both children are found; another root
      // type throws ClassCastException.
      return new ItemToolRecordMergelistBinding((LinearLayout) rootView, recordFileName,
          recordMergeSelect);
    }
    // getResourceName turns the int id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
