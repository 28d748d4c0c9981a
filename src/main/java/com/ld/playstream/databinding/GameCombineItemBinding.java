/*
 * Holds the views of the game_combine_item layout: a LinearLayout root with a delay label inside
 * its own container, a close image, a key button label and a key image container. inflate builds
 * the layout and passes its root to bind, and bind can also be used on an existing root. bind
 * looks up the five children in order and returns a full binding, or throws naming the first id
 * that is missing.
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

public final class GameCombineItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView delay;

  @NonNull
  public final LinearLayout delayContainer;

  @NonNull
  public final ImageView groupClose;

  @NonNull
  public final TextView groupKeyBtn;

  @NonNull
  public final LinearLayout groupKeyImage;

  /**
   * Only assigns the fields with no checks, so callers that bypass bind must supply matching,
   * non-null views.
   */
  public GameCombineItemBinding(@NonNull LinearLayout rootView, @NonNull TextView delay,
      @NonNull LinearLayout delayContainer, @NonNull ImageView groupClose,
      @NonNull TextView groupKeyBtn, @NonNull LinearLayout groupKeyImage) {
    this.rootView = rootView;
    this.delay = delay;
    this.delayContainer = delayContainer;
    this.groupClose = groupClose;
    this.groupKeyBtn = groupKeyBtn;
    this.groupKeyImage = groupKeyImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCombineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no parent layout params and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCombineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.game_combine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCombineItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each id is saved before its lookup, so after a break it identifies the missing view. If
    // group_close and group_key_image were both missing, only group_close would be reported, since
    // it is checked third.
    missingId: {
      id = R.id.delay;
      // The view type is taken from the assigned variable. A view with this id of a different type
      // gives ClassCastException, not null.
      TextView delay = ViewBindings.findChildViewById(rootView, id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.delay_container;
      LinearLayout delayContainer = ViewBindings.findChildViewById(rootView, id);
      if (delayContainer == null) {
        break missingId;
      }

      id = R.id.group_close;
      ImageView groupClose = ViewBindings.findChildViewById(rootView, id);
      if (groupClose == null) {
        break missingId;
      }

      id = R.id.group_key_btn;
      TextView groupKeyBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupKeyBtn == null) {
        break missingId;
      }

      id = R.id.group_key_image;
      LinearLayout groupKeyImage = ViewBindings.findChildViewById(rootView, id);
      if (groupKeyImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new GameCombineItemBinding((LinearLayout) rootView, delay, delayContainer, groupClose,
          groupKeyBtn, groupKeyImage);
    }
    // Converts the saved id into a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
