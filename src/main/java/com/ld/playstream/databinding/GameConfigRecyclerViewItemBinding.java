/*
 * Binds the config-list row layout to typed fields. `inflate` builds the view tree from
 * `R.layout.game_config_recycler_view_item` and passes its root to `bind`. `bind` finds four child
 * views by ID and stores them, together with the root, in one holder whose fields are all final.
 * Callers read those public fields or `getRoot`. Because no field is ever reassigned, a holder
 * stays tied to the exact views it was built from.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class GameConfigRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout configItemBg;

  @NonNull
  public final ImageView editBtn;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  public GameConfigRecyclerViewItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout configItemBg, @NonNull ImageView editBtn, @NonNull ImageView ivIcon,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.configItemBg = configItemBg;
    this.editBtn = editBtn;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameConfigRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build `LayoutParams` from, so the
    // root's `layout_` attributes get no params and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameConfigRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it. Attaching is always
    // refused here because inflating with attach set to true would return the parent, and `bind`
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.game_config_recycler_view_item, parent, false);
    // When `attachToParent` is true, `parent` must be non-null or `addView` throws
    // `NullPointerException`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameConfigRecyclerViewItemBinding bind(@NonNull View rootView) {
    int id;
    // `id` is set before each lookup, so after a break it still holds the first missing ID and no
    // later lookups run. For example, if `edit_btn` is absent, `iv_icon` and `tv_text` are never
    // searched.
    missingId: {
      id = R.id.config_item_bg;
      LinearLayout configItemBg = ViewBindings.findChildViewById(rootView, id);
      if (configItemBg == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      ImageView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The layout root must be a `FrameLayout`; any other root type throws `ClassCastException`
      // here.
      return new GameConfigRecyclerViewItemBinding((FrameLayout) rootView, configItemBg, editBtn,
          ivIcon, tvText);
    }
    // `getResourceName` turns the numeric ID into its resource name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
