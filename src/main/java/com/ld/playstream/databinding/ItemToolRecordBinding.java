/*
 * Wraps the item_tool_record layout, whose ConstraintLayout root holds seven required children:
 * image views, text views and a LinearLayout. inflate builds the view tree, optionally attaches it
 * to a parent, and hands the root to bind. bind resolves each child by id in a fixed order. It
 * either returns a fully populated holder or throws with the name of the first id it could not
 * find. Callers then read the public final fields instead of looking views up on each use.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ItemToolRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView recordDelete;

  @NonNull
  public final TextView recordFileCreate;

  @NonNull
  public final TextView recordFileName;

  @NonNull
  public final ImageView recordFileRename;

  @NonNull
  public final LinearLayout recordPlay;

  @NonNull
  public final ImageView recordSelect;

  @NonNull
  public final ImageView recordSetting;

  /**
   * Performs no checks of its own, so views from different trees are not caught here; bind is the
   * path that ties all seven to one root.
   */
  public ItemToolRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recordDelete, @NonNull TextView recordFileCreate,
      @NonNull TextView recordFileName, @NonNull ImageView recordFileRename,
      @NonNull LinearLayout recordPlay, @NonNull ImageView recordSelect,
      @NonNull ImageView recordSetting) {
    this.rootView = rootView;
    this.recordDelete = recordDelete;
    this.recordFileCreate = recordFileCreate;
    this.recordFileName = recordFileName;
    this.recordFileRename = recordFileRename;
    this.recordPlay = recordPlay;
    this.recordSelect = recordSelect;
    this.recordSetting = recordSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. bind
    // depends on that to search the right tree and to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_tool_record, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a child is missing the root has already been added to
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups run in the order delete, file create, file name, rename, play, select, setting. When
    // several ids are absent, only the earliest in that order is reported.
    missingId: {
      id = R.id.record_delete;
      ImageView recordDelete = ViewBindings.findChildViewById(rootView, id);
      if (recordDelete == null) {
        break missingId;
      }

      id = R.id.record_file_create;
      // findChildViewById is generic, so assigning its result to TextView inserts a cast. A view
      // with this id that is not a TextView throws ClassCastException rather than reaching the
      // missing-id path.
      TextView recordFileCreate = ViewBindings.findChildViewById(rootView, id);
      if (recordFileCreate == null) {
        break missingId;
      }

      id = R.id.record_file_name;
      TextView recordFileName = ViewBindings.findChildViewById(rootView, id);
      if (recordFileName == null) {
        break missingId;
      }

      id = R.id.record_file_rename;
      ImageView recordFileRename = ViewBindings.findChildViewById(rootView, id);
      if (recordFileRename == null) {
        break missingId;
      }

      id = R.id.record_play;
      LinearLayout recordPlay = ViewBindings.findChildViewById(rootView, id);
      if (recordPlay == null) {
        break missingId;
      }

      id = R.id.record_select;
      ImageView recordSelect = ViewBindings.findChildViewById(rootView, id);
      if (recordSelect == null) {
        break missingId;
      }

      id = R.id.record_setting;
      ImageView recordSetting = ViewBindings.findChildViewById(rootView, id);
      if (recordSetting == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last; a root of another type fails here after
      // all seven lookups succeeded.
      return new ItemToolRecordBinding((ConstraintLayout) rootView, recordDelete, recordFileCreate,
          recordFileName, recordFileRename, recordPlay, recordSelect, recordSetting);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
