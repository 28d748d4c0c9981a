/*
 * Binds one sync_task_item tree: a LinearLayout root with a sync TextView, an icon ImageView, and
 * name and size TextViews. Callers use inflate to create the tree, or bind on one already made.
 * bind checks the four children in a fixed order and throws on the first missing one, so every
 * field is non-null once the binding exists.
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

public final class SyncTaskItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView syncButton;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskSize;

  public SyncTaskItemBinding(@NonNull LinearLayout rootView, @NonNull TextView syncButton,
      @NonNull ImageView taskIcon, @NonNull TextView taskName, @NonNull TextView taskSize) {
    this.rootView = rootView;
    this.syncButton = syncButton;
    this.taskIcon = taskIcon;
    this.taskName = taskName;
    this.taskSize = taskSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached. When
    // attachToParent is true, addView attaches it, so parent cannot be null then.
    View root = inflater.inflate(R.layout.sync_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncTaskItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each missing view sets id just before its break. If sync_btn and task_icon are present and
      // task_name is not, id ends as R.id.task_name.
      TextView syncButton = ViewBindings.findChildViewById(rootView, R.id.sync_btn);
      if (syncButton == null) {
        id = R.id.sync_btn;
        break missingId;
      }

      ImageView taskIcon = ViewBindings.findChildViewById(rootView, R.id.task_icon);
      if (taskIcon == null) {
        id = R.id.task_icon;
        break missingId;
      }

      TextView taskName = ViewBindings.findChildViewById(rootView, R.id.task_name);
      if (taskName == null) {
        id = R.id.task_name;
        break missingId;
      }

      TextView taskSize = ViewBindings.findChildViewById(rootView, R.id.task_size);
      if (taskSize == null) {
        id = R.id.task_size;
        break missingId;
      }

      return new SyncTaskItemBinding((LinearLayout) rootView, syncButton, taskIcon, taskName,
          taskSize);
    }
    // getResourceName maps that id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
