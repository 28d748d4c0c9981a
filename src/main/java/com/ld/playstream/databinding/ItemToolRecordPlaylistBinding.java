/*
 * Binds the item_tool_record_playlist layout: a RelativeLayout root with an index-name TextView
 * and two ImageViews. inflate creates the tree and passes it to bind. bind searches for each child
 * by id and returns the holder only when all three exist. Otherwise it throws with the resource
 * name of the first missing one. bind may also be used on a view inflated by other code.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ItemToolRecordPlaylistBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView playIndexName;

  @NonNull
  public final ImageView recordCurrentPhone;

  @NonNull
  public final ImageView recordPlaySelect;

  /**
   * Stores the views unchecked; bind is what ensures they share one root.
   */
  public ItemToolRecordPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView playIndexName, @NonNull ImageView recordCurrentPhone,
      @NonNull ImageView recordPlaySelect) {
    this.rootView = rootView;
    this.playIndexName = playIndexName;
    this.recordCurrentPhone = recordCurrentPhone;
    this.recordPlaySelect = recordPlaySelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolRecordPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches the view nor resolves its layout params against a parent; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolRecordPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root, which bind needs to search and to
    // cast to RelativeLayout.
    View root = inflater.inflate(R.layout.item_tool_record_playlist, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolRecordPlaylistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Search order is play_index_name, record_current_phone, record_play_select. If the first two
    // exist but the third does not, id ends as R.id.record_play_select.
    missingId: {
      id = R.id.play_index_name;
      TextView playIndexName = ViewBindings.findChildViewById(rootView, id);
      if (playIndexName == null) {
        break missingId;
      }

      id = R.id.record_current_phone;
      ImageView recordCurrentPhone = ViewBindings.findChildViewById(rootView, id);
      if (recordCurrentPhone == null) {
        break missingId;
      }

      id = R.id.record_play_select;
      ImageView recordPlaySelect = ViewBindings.findChildViewById(rootView, id);
      if (recordPlaySelect == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three lookups succeed; another root type
      // throws ClassCastException.
      return new ItemToolRecordPlaylistBinding((RelativeLayout) rootView, playIndexName,
          recordCurrentPhone, recordPlaySelect);
    }
    // Reports the missing child by resource name, built from the id the failed lookup used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
