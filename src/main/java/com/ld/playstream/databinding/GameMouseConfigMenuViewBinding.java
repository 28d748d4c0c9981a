/*
 * Binds the mouse configuration menu: a FrameLayout root holding two GIF image views with captions
 * for the drag-point and drag-screen options, three text views each for the left and right button
 * settings, and a SeekBar for sensitivity with a text view for its value. inflate builds the
 * layout and passes it to bind, which resolves all twelve children by id in declaration order. The
 * constructor is reached only when every lookup succeeds. Otherwise a NullPointerException names
 * the first absent id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

import pl.droidsonroids.gif.GifImageView;

public final class GameMouseConfigMenuViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GifImageView gameMouseDragPointImage;

  @NonNull
  public final TextView gameMouseDragPointText;

  @NonNull
  public final GifImageView gameMouseDragScreenImage;

  @NonNull
  public final TextView gameMouseDragScreenText;

  /**
   * The left and right button groups each have three text views, bound from ids ending in click,
   * long and none.
   */
  @NonNull
  public final TextView leftClickTv;

  @NonNull
  public final TextView leftLongTv;

  @NonNull
  public final TextView leftNoneTv;

  @NonNull
  public final TextView rightClickTv;

  @NonNull
  public final TextView rightLongTv;

  @NonNull
  public final TextView rightNoneTv;

  /**
   * The SeekBar and its value text view are separate views, and this class sets no listener
   * between them.
   */
  @NonNull
  public final SeekBar seekbarMouseSensitivity;

  @NonNull
  public final TextView seekbarMouseSensitivityValue;

  /**
   * Assigns all thirteen references as given, checking none of them, so only bind guarantees that
   * they match the layout.
   */
  public GameMouseConfigMenuViewBinding(@NonNull FrameLayout rootView,
      @NonNull GifImageView gameMouseDragPointImage, @NonNull TextView gameMouseDragPointText,
      @NonNull GifImageView gameMouseDragScreenImage, @NonNull TextView gameMouseDragScreenText,
      @NonNull TextView leftClickTv, @NonNull TextView leftLongTv, @NonNull TextView leftNoneTv,
      @NonNull TextView rightClickTv, @NonNull TextView rightLongTv, @NonNull TextView rightNoneTv,
      @NonNull SeekBar seekbarMouseSensitivity, @NonNull TextView seekbarMouseSensitivityValue) {
    this.rootView = rootView;
    this.gameMouseDragPointImage = gameMouseDragPointImage;
    this.gameMouseDragPointText = gameMouseDragPointText;
    this.gameMouseDragScreenImage = gameMouseDragScreenImage;
    this.gameMouseDragScreenText = gameMouseDragScreenText;
    this.leftClickTv = leftClickTv;
    this.leftLongTv = leftLongTv;
    this.leftNoneTv = leftNoneTv;
    this.rightClickTv = rightClickTv;
    this.rightLongTv = rightLongTv;
    this.rightNoneTv = rightNoneTv;
    this.seekbarMouseSensitivity = seekbarMouseSensitivity;
    this.seekbarMouseSensitivityValue = seekbarMouseSensitivityValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMouseConfigMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMouseConfigMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is added manually, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.game_mouse_config_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMouseConfigMenuViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    // The label lets any of the twelve failures skip the constructor with a single break. For
    // example, a layout lacking only seekbar_mouse_sensitivity_value passes eleven checks, the
    // twelfth breaks out, and the message names that id.
    missingId: {
      id = R.id.game_mouse_drag_point_image;
      // findChildViewById is generic in its return type, so the GifImageView type comes from this
      // assignment, and a view of another class under this id throws ClassCastException here
      // rather than reaching the null check.
      GifImageView gameMouseDragPointImage = ViewBindings.findChildViewById(rootView, id);
      if (gameMouseDragPointImage == null) {
        break missingId;
      }

      id = R.id.game_mouse_drag_point_text;
      TextView gameMouseDragPointText = ViewBindings.findChildViewById(rootView, id);
      if (gameMouseDragPointText == null) {
        break missingId;
      }

      id = R.id.game_mouse_drag_screen_image;
      GifImageView gameMouseDragScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (gameMouseDragScreenImage == null) {
        break missingId;
      }

      id = R.id.game_mouse_drag_screen_text;
      TextView gameMouseDragScreenText = ViewBindings.findChildViewById(rootView, id);
      if (gameMouseDragScreenText == null) {
        break missingId;
      }

      id = R.id.left_click_tv;
      TextView leftClickTv = ViewBindings.findChildViewById(rootView, id);
      if (leftClickTv == null) {
        break missingId;
      }

      id = R.id.left_long_tv;
      TextView leftLongTv = ViewBindings.findChildViewById(rootView, id);
      if (leftLongTv == null) {
        break missingId;
      }

      id = R.id.left_none_tv;
      TextView leftNoneTv = ViewBindings.findChildViewById(rootView, id);
      if (leftNoneTv == null) {
        break missingId;
      }

      id = R.id.right_click_tv;
      TextView rightClickTv = ViewBindings.findChildViewById(rootView, id);
      if (rightClickTv == null) {
        break missingId;
      }

      id = R.id.right_long_tv;
      TextView rightLongTv = ViewBindings.findChildViewById(rootView, id);
      if (rightLongTv == null) {
        break missingId;
      }

      id = R.id.right_none_tv;
      TextView rightNoneTv = ViewBindings.findChildViewById(rootView, id);
      if (rightNoneTv == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity;
      SeekBar seekbarMouseSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMouseSensitivity == null) {
        break missingId;
      }

      id = R.id.seekbar_mouse_sensitivity_value;
      TextView seekbarMouseSensitivityValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMouseSensitivityValue == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all children are found, so a wrongly
      // typed root fails last.
      return new GameMouseConfigMenuViewBinding((FrameLayout) rootView, gameMouseDragPointImage,
          gameMouseDragPointText, gameMouseDragScreenImage, gameMouseDragScreenText, leftClickTv,
          leftLongTv, leftNoneTv, rightClickTv, rightLongTv, rightNoneTv, seekbarMouseSensitivity,
          seekbarMouseSensitivityValue);
    }
    // id is the value assigned just before the failed lookup, so the resource name matches the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
