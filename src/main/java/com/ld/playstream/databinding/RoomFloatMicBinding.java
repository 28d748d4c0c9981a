/*
 * Binds the room_float_mic layout: a FrameLayout root with five required children, including a
 * WaveView and an inner FrameLayout that has the id root. Either inflate overload inflates the
 * layout and passes it to bind. bind resolves the children in order and throws a
 * NullPointerException naming the first id it cannot find. Because the Java field name root is
 * already used for the top-level view, the child with the id root is exposed as rootLayout.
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

public final class RoomFloatMicBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout micOpenContainer;

  @NonNull
  public final ImageView roomMicSwitch;

  /**
   * rootLayout comes from the child whose id is root; it is a separate field from root, which
   * holds the view passed to bind.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final WaveView wave;

  public RoomFloatMicBinding(@NonNull FrameLayout root, @NonNull ImageView bg,
      @NonNull LinearLayout micOpenContainer, @NonNull ImageView roomMicSwitch,
      @NonNull FrameLayout rootLayout, @NonNull WaveView wave) {
    this.root = root;
    this.bg = bg;
    this.micOpenContainer = micOpenContainer;
    this.roomMicSwitch = roomMicSwitch;
    this.rootLayout = rootLayout;
    this.wave = wave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomFloatMicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFloatMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView attaches only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.room_float_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFloatMicBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The lookup order is bg, mic_open_container, room_mic_switch, root, wave, and id always holds
    // the id just tried; if only wave is missing, the four earlier lookups pass and the message
    // names wave.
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

      // findChildViewById searches below rootView and skips rootView itself, so the id root must
      // belong to a descendant; giving that id only to the top-level element makes this lookup
      // fail.
      id = R.id.root;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.wave;
      WaveView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // The top-level element must be a FrameLayout, otherwise the cast throws a
      // ClassCastException instead of the missing-view error.
      return new RoomFloatMicBinding((FrameLayout) rootView, bg, micOpenContainer, roomMicSwitch,
          rootLayout, wave);
    }
    // The resource name in the message tells apart the id root of the child from the Java field of
    // the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
