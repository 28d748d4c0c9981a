/*
 * Binds the game row layout to twelve typed child views plus its LinearLayout root. inflate builds
 * the tree from R.layout.recycler_item_game and passes it to bind, which searches each child by id
 * in a fixed order. A returned binding has every field non-null. The first child that cannot be
 * found stops binding with an exception naming its id, and no partial binding is returned.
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

public final class RecyclerItemGameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameInfo;

  @NonNull
  public final LinearLayout gameItem;

  @NonNull
  public final LinearLayout gameItemHelp;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final LinearLayout gameQqGroup;

  @NonNull
  public final TextView joinGameQq;

  @NonNull
  public final TextView launch;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final View spacer;

  @NonNull
  public final LinearLayout title;

  public RecyclerItemGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView gameIcon,
      @NonNull TextView gameInfo, @NonNull LinearLayout gameItem,
      @NonNull LinearLayout gameItemHelp, @NonNull TextView gameName,
      @NonNull LinearLayout gameQqGroup, @NonNull TextView joinGameQq,
      @NonNull TextView launch, @NonNull View line, @NonNull TextView name, @NonNull View spacer,
      @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.gameInfo = gameInfo;
    this.gameItem = gameItem;
    this.gameItemHelp = gameItemHelp;
    this.gameName = gameName;
    this.gameQqGroup = gameQqGroup;
    this.joinGameQq = joinGameQq;
    this.launch = launch;
    this.line = line;
    this.name = name;
    this.spacer = spacer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params from parent and
    // returns the row's own root. The addView that follows attaches it, and a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemGameBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that a break leaves it naming the missing view. For
    // example, if line is found but spacer is not, id equals R.id.spacer when control reaches the
    // throw.
    missingId: {
      id = R.id.game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_info;
      TextView gameInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo == null) {
        break missingId;
      }

      id = R.id.game_item;
      LinearLayout gameItem = ViewBindings.findChildViewById(rootView, id);
      if (gameItem == null) {
        break missingId;
      }

      id = R.id.game_item_help;
      LinearLayout gameItemHelp = ViewBindings.findChildViewById(rootView, id);
      if (gameItemHelp == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.game_qq_group;
      LinearLayout gameQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (gameQqGroup == null) {
        break missingId;
      }

      id = R.id.join_game_qq;
      TextView joinGameQq = ViewBindings.findChildViewById(rootView, id);
      if (joinGameQq == null) {
        break missingId;
      }

      // In this layout launch is a TextView, so a view with this id of an unrelated class fails
      // the cast at this assignment.
      id = R.id.launch;
      TextView launch = ViewBindings.findChildViewById(rootView, id);
      if (launch == null) {
        break missingId;
      }

      // line and spacer are typed as plain View, so any widget class with these ids binds; only
      // their absence causes a failure.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. The twelve children are passed in the same order the
      // constructor declares them.
      return new RecyclerItemGameBinding((LinearLayout) rootView, gameIcon, gameInfo, gameItem,
          gameItemHelp, gameName, gameQqGroup, joinGameQq, launch, line, name, spacer, title);
    }
    // The resource name of the failed id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
