/*
 * Binds the game_skill_ring_key_menu_view_item layout: a FrameLayout root holding a LinearLayout
 * background container and two TextViews for a key's description and name. inflate creates the
 * view, and bind checks the three children in order, key_item_bg first. bind returns the binding
 * only if all three exist and otherwise throws with the first missing id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class GameSkillRingKeyMenuViewItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout keyItemBg;

  @NonNull
  public final TextView tvKeyDesc;

  @NonNull
  public final TextView tvKeyName;

  public GameSkillRingKeyMenuViewItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout keyItemBg, @NonNull TextView tvKeyDesc, @NonNull TextView tvKeyName) {
    this.rootView = rootView;
    this.keyItemBg = keyItemBg;
    this.tvKeyDesc = tvKeyDesc;
    this.tvKeyName = tvKeyName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSkillRingKeyMenuViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSkillRingKeyMenuViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; adding the root happens separately
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.game_skill_ring_key_menu_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSkillRingKeyMenuViewItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.key_item_bg;
      LinearLayout keyItemBg = ViewBindings.findChildViewById(rootView, id);
      if (keyItemBg == null) {
        break missingId;
      }

      id = R.id.tv_keyDesc;
      TextView tvKeyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyDesc == null) {
        break missingId;
      }

      // tv_keyName is looked up last, so a layout lacking both text views reports tv_keyDesc.
      id = R.id.tv_keyName;
      TextView tvKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      return new GameSkillRingKeyMenuViewItemBinding((FrameLayout) rootView, keyItemBg, tvKeyDesc,
          tvKeyName);
    }
    // Throwing here means no binding can exist with a null field, which keeps the @NonNull
    // annotations on every field true.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
