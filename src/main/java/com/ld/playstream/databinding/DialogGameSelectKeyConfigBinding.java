/*
 * Gives typed access to the dialog_game_select_key_config layout, whose root is a LinearLayout
 * rather than a FrameLayout. The layout holds an add button, a text field, a close image and a
 * RecyclerView. inflate builds the root and hands it to bind, which locates the four children and
 * throws a NullPointerException naming the first it cannot find.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class DialogGameSelectKeyConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView addConfigButton;

  @NonNull
  public final EditText editConfigName;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The RecyclerView is only looked up here. This class sets no adapter on it, so whoever shows
   * the list attaches one.
   */
  @NonNull
  public final RecyclerView keyConfigRecyclerView;

  public DialogGameSelectKeyConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView addConfigButton, @NonNull EditText editConfigName,
      @NonNull ImageView closeIcon, @NonNull RecyclerView keyConfigRecyclerView) {
    this.rootView = rootView;
    this.addConfigButton = addConfigButton;
    this.editConfigName = editConfigName;
    this.closeIcon = closeIcon;
    this.keyConfigRecyclerView = keyConfigRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameSelectKeyConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameSelectKeyConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later by hand lets the root pick up layout params from
    // parent. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_game_select_key_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameSelectKeyConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The ids edit_config_name and iv_close are the same R.id constants that other dialog bindings
    // look up, so each layout resolves them only within its own root.
    missingId: {
      id = R.id.add_config_btn;
      RTextView addConfigButton = ViewBindings.findChildViewById(rootView, id);
      if (addConfigButton == null) {
        break missingId;
      }

      id = R.id.edit_config_name;
      EditText editConfigName = ViewBindings.findChildViewById(rootView, id);
      if (editConfigName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.keyconfig_recyclerview;
      RecyclerView keyConfigRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (keyConfigRecyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogGameSelectKeyConfigBinding((LinearLayout) rootView, addConfigButton,
          editConfigName, closeIcon, keyConfigRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
