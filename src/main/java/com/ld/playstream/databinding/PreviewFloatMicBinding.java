/*
 * Wraps the preview_float_mic layout in a holder with one typed field for each child view that
 * bind requires. inflate builds the tree and passes its root to bind, which finds each child by id
 * and fails with the first missing id. The holder keeps only final references and adds no
 * behaviour of its own.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ld.projectcore.view.wave.WaveView;

public final class PreviewFloatMicBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout micOpenContainer;

  @NonNull
  public final ImageView roomMicSwitch;

  /**
   * A child found under the id root, distinct from rootView; the lookup searches below the root,
   * so it never returns rootView itself.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final WaveView wave;

  public PreviewFloatMicBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
      @NonNull LinearLayout micOpenContainer, @NonNull ImageView roomMicSwitch,
      @NonNull FrameLayout root, @NonNull WaveView wave) {
    this.rootView = rootView;
    this.bg = bg;
    this.micOpenContainer = micOpenContainer;
    this.roomMicSwitch = roomMicSwitch;
    this.root = root;
    this.wave = wave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewFloatMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params, then adds the root when
   * asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static PreviewFloatMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_float_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewFloatMicBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Ids are checked as bg, mic_open_container, room_mic_switch, root, wave; if bg and wave are
    // both absent, id still holds bg when the block exits, so the message names bg.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.mic_open_container;
      LinearLayout micOpenContainer = ViewBindings.findChildViewById(rootView, id);
      if (micOpenContainer == null) {
        break missingId;
      }

      id = R.id.room_mic_switch;
      ImageView roomMicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (roomMicSwitch == null) {
        break missingId;
      }

      id = R.id.root;
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.wave;
      WaveView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after all five lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new PreviewFloatMicBinding((FrameLayout) rootView, bg, micOpenContainer, roomMicSwitch,
          root, wave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
