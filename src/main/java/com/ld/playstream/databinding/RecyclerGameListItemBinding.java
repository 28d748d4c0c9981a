/*
 * Binds the game-list row layout to ten typed child views plus its LinearLayout root. inflate
 * builds the tree from R.layout.recycler_game_list_item and hands the root to bind. bind resolves
 * each child by id in a fixed order. If every lookup succeeds it returns a holder whose fields are
 * all set; the first lookup that finds nothing aborts with an exception naming that id.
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
import com.ruffian.library.widget.RLinearLayout;

public final class RecyclerGameListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameInfo;

  @NonNull
  public final RLinearLayout gameItem;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final LinearLayout gameQqGroup;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView joinGameQq;

  @NonNull
  public final ImageView launch;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout title;

  public RecyclerGameListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView gameIcon,
      @NonNull TextView gameInfo, @NonNull RLinearLayout gameItem, @NonNull TextView gameName,
      @NonNull LinearLayout gameQqGroup, @NonNull ImageView ivArrow,
      @NonNull TextView joinGameQq, @NonNull ImageView launch, @NonNull TextView name,
      @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.gameInfo = gameInfo;
    this.gameItem = gameItem;
    this.gameName = gameName;
    this.gameQqGroup = gameQqGroup;
    this.ivArrow = ivArrow;
    this.joinGameQq = joinGameQq;
    this.launch = launch;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerGameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerGameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the row gets layout params from it, but the root is attached only through
    // the addView below. That means the call returns the row itself rather than the parent, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_game_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerGameListItemBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id before searching, so a break leaves id at the failing lookup. For
    // example, if all views up to launch are found but name is absent, id is R.id.name and the
    // exception reports it.
    missingId: {
      id = R.id.game_icon;
      // The found view is cast to the declared type at this assignment, so a view with this id but
      // a different class throws ClassCastException here.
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
      RLinearLayout gameItem = ViewBindings.findChildViewById(rootView, id);
      if (gameItem == null) {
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

      // The ivArrow field is bound from the id iv_arraw, so the layout has to keep that exact id
      // for the lookup to succeed.
      id = R.id.iv_arraw;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.join_game_qq;
      TextView joinGameQq = ViewBindings.findChildViewById(rootView, id);
      if (joinGameQq == null) {
        break missingId;
      }

      // Here launch is an ImageView, so the layout's launch view must be an image view for this
      // row.
      id = R.id.launch;
      ImageView launch = ViewBindings.findChildViewById(rootView, id);
      if (launch == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. The remaining arguments are
      // the ten lookups, in constructor order.
      return new RecyclerGameListItemBinding((LinearLayout) rootView, gameIcon, gameInfo, gameItem,
          gameName, gameQqGroup, ivArrow, joinGameQq, launch, name, title);
    }
    // The int id is mapped to its full resource name so the exception identifies the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
