/*
 * Gives typed access to the dialog_game_quit_view layout, whose FrameLayout root holds two
 * LinearLayout children bound as backHome and exitGame. inflate produces the root and passes it to
 * bind, which finds both children or throws a NullPointerException naming the first missing id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class DialogGameQuitViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout backHome;

  @NonNull
  public final LinearLayout exitGame;

  public DialogGameQuitViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout backHome,
      @NonNull LinearLayout exitGame) {
    this.rootView = rootView;
    this.backHome = backHome;
    this.exitGame = exitGame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameQuitViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller is left to place the
    // returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameQuitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_quit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameQuitViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // back_home is checked before exit_game, so when both are missing the error names back_home.
    missingId: {
      id = R.id.back_home;
      LinearLayout backHome = ViewBindings.findChildViewById(rootView, id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.exit_game;
      LinearLayout exitGame = ViewBindings.findChildViewById(rootView, id);
      if (exitGame == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if rootView is not a FrameLayout, even though both
      // children were found.
      return new DialogGameQuitViewBinding((FrameLayout) rootView, backHome, exitGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
