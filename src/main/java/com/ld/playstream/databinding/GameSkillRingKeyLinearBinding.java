/*
 * Binds the game_skill_ring_key_linear layout, whose ConstraintLayout root holds a background
 * image, a key image and two text views for a description and a key name. Callers inflate through
 * either inflate overload or bind an existing view. bind resolves the four children in field order
 * and either returns a binding holding all of them or throws.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class GameSkillRingKeyLinearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivKeyImg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvKeyName;

  public GameSkillRingKeyLinearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivKeyImg, @NonNull TextView tvDesc,
      @NonNull TextView tvKeyName) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivKeyImg = ivKeyImg;
    this.tvDesc = tvDesc;
    this.tvKeyName = tvKeyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSkillRingKeyLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSkillRingKeyLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the inflater only borrows parent for
    // layout params; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.game_skill_ring_key_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSkillRingKeyLinearBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_keyImg;
      ImageView ivKeyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyImg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_keyName;
      TextView tvKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root class
      // throws ClassCastException here after all four lookups succeed.
      return new GameSkillRingKeyLinearBinding((ConstraintLayout) rootView, ivBackground, ivKeyImg,
          tvDesc, tvKeyName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
