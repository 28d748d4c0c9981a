/*
 * Wraps the item_account_tip layout so callers can reach its close icon, name text and nested line
 * section as typed fields. Callers either inflate, which builds the view tree and passes it to
 * bind, or call bind on a tree they already hold. bind resolves every child by ID and stops at the
 * first one it cannot find.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ItemAccountTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * The included line section is wrapped in its own binding, built by that class's bind from the
   * view found under R.id.line, rather than held as a raw view.
   */
  @NonNull
  public final LineWithMarginStart16Binding line;

  @NonNull
  public final TextView name;

  public ItemAccountTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LineWithMarginStart16Binding line, @NonNull TextView name) {
    this.rootView = rootView;
    this.close = close;
    this.line = line;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but parent still supplies its
    // layout parameters; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_account_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountTipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so leaving this block early keeps id on the first
    // missing view, and the code after the block reports that one.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      LineWithMarginStart16Binding binding_line = LineWithMarginStart16Binding.bind(line);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ItemAccountTipBinding((RelativeLayout) rootView, close, binding_line, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
