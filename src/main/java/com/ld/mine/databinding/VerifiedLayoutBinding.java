/*
 * Binds the verified_layout view tree: a FrameLayout root with two EditText inputs, an RTextView
 * button, a LinearLayout and a text view. The inflate methods create the tree, optionally add it
 * to a parent, and hand the root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding always has all
 * five children set.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

public final class VerifiedLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText cardId;

  @NonNull
  public final RTextView confirmButton;

  /**
   * Bound to the view with id R.id.name, so the field name differs from the id it is looked up by.
   */
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final TextView tips;

  public VerifiedLayoutBinding(@NonNull FrameLayout rootView, @NonNull EditText cardId,
      @NonNull RTextView confirmButton, @NonNull EditText nameInput,
      @NonNull LinearLayout phoneContainer, @NonNull TextView tips) {
    this.rootView = rootView;
    this.cardId = cardId;
    this.confirmButton = confirmButton;
    this.nameInput = nameInput;
    this.phoneContainer = phoneContainer;
    this.tips = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifiedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifiedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; with attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.verified_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifiedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order cardId, confirmButton, name, phone_container, tips. The first
    // null breaks out with id still holding that view's id.
    missingId: {
      id = R.id.cardId;
      EditText cardId = ViewBindings.findChildViewById(rootView, id);
      if (cardId == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.name;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phone_container;
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new VerifiedLayoutBinding((FrameLayout) rootView, cardId, confirmButton, nameInput,
          phoneContainer, tips);
    }
    // Reached only through a break; the id becomes a readable resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
