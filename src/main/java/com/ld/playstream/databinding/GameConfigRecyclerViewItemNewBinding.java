/*
 * Binds the selectable config-list row layout. `inflate` creates the tree from
 * `R.layout.game_config_recycler_view_item_new` and hands the root to `bind`. `bind` resolves
 * three required children and wraps them with the root in an immutable holder. If any child is
 * missing, it fails at once with the name of that ID.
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

public final class GameConfigRecyclerViewItemNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout configItemBg;

  @NonNull
  public final ImageView selectFlag;

  @NonNull
  public final TextView tvText;

  public GameConfigRecyclerViewItemNewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout configItemBg, @NonNull ImageView selectFlag, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.configItemBg = configItemBg;
    this.selectFlag = selectFlag;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameConfigRecyclerViewItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameConfigRecyclerViewItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so the returned view is the row's own root. The parent,
    // when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.game_config_recycler_view_item_new, parent, false);
    // Attaching by hand here needs a non-null parent; a null parent with `attachToParent` true
    // fails in `addView`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameConfigRecyclerViewItemNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks out with `id` still naming it. For
    // example, a missing `select_flag` skips the `tv_text` search and reports `select_flag`.
    missingId: {
      id = R.id.config_item_bg;
      LinearLayout configItemBg = ViewBindings.findChildViewById(rootView, id);
      if (configItemBg == null) {
        break missingId;
      }

      id = R.id.select_flag;
      ImageView selectFlag = ViewBindings.findChildViewById(rootView, id);
      if (selectFlag == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The cast requires the layout root to be
      // a `FrameLayout`.
      return new GameConfigRecyclerViewItemNewBinding((FrameLayout) rootView, configItemBg,
          selectFlag, tvText);
    }
    // Only reached through a break, so `id` is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
