/*
 * Wraps the pop view layout (a FrameLayout root holding a RecyclerView and a close ImageView) in
 * an object with typed references to those views. Callers either inflate the layout through one of
 * the two inflate methods, both of which end in bind, or pass an already inflated root to bind
 * directly. bind looks up each child by id and stops at the first one absent, so a binding that
 * bind returns holds both children and the root.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class GameListPopViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView gameListRecyclerView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Stores the views as given without checking them; bind is the path that checks them against the
   * layout.
   */
  public GameListPopViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gameListRecyclerView, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.gameListRecyclerView = gameListRecyclerView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.game_list_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameListPopViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.gameListRecyclerView;
      RecyclerView gameListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gameListRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new GameListPopViewBinding((FrameLayout) rootView, gameListRecyclerView, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
