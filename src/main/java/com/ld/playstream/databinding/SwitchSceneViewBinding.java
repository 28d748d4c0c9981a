/*
 * Typed access to the switch_scene_view layout: a FrameLayout root containing an ImageView, a
 * scene name TextView and an inner FrameLayout. inflate produces the tree and forwards it to bind,
 * which looks the three children up in order and throws a NullPointerException naming the first
 * one missing.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class SwitchSceneViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView sceneName;

  @NonNull
  public final FrameLayout switchScene;

  public SwitchSceneViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView sceneName, @NonNull FrameLayout switchScene) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.sceneName = sceneName;
    this.switchScene = switchScene;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSceneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchSceneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only affects layout params. When attachToParent is true
    // the root is added through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.switch_scene_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSceneViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is only assigned on a failed lookup, just before each break. For instance, with
      // image_view found and scene_name missing, id is R.id.scene_name.
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
        break missingId;
      }

      TextView sceneName = ViewBindings.findChildViewById(rootView, R.id.scene_name);
      if (sceneName == null) {
        id = R.id.scene_name;
        break missingId;
      }

      FrameLayout switchScene = ViewBindings.findChildViewById(rootView, R.id.switch_scene);
      if (switchScene == null) {
        id = R.id.switch_scene;
        break missingId;
      }

      // The inner switchScene is a child found by id, distinct from the root FrameLayout passed
      // first.
      return new SwitchSceneViewBinding((FrameLayout) rootView, imageView, sceneName, switchScene);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
