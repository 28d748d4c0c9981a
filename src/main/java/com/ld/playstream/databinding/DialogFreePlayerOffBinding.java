/*
 * Gives typed access to the views of the dialog_free_player_off layout. Both inflate overloads end
 * in bind, which can also take a root that is already inflated. bind finds eight children beneath
 * the root. It either builds an instance whose final fields are never reassigned or throws a
 * NullPointerException naming the first missing id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogFreePlayerOffBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonContainerLand;

  @NonNull
  public final LinearLayout buttonContainerPort;

  @NonNull
  public final RLinearLayout container;

  @NonNull
  public final RTextView continueUseLand;

  @NonNull
  public final RTextView continueUsePort;

  @NonNull
  public final RTextView gotoPayLand;

  @NonNull
  public final RTextView gotoPayPort;

  @NonNull
  public final TextView text;

  public DialogFreePlayerOffBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonContainerLand, @NonNull LinearLayout buttonContainerPort,
      @NonNull RLinearLayout container, @NonNull RTextView continueUseLand,
      @NonNull RTextView continueUsePort, @NonNull RTextView gotoPayLand,
      @NonNull RTextView gotoPayPort, @NonNull TextView text) {
    this.rootView = rootView;
    this.buttonContainerLand = buttonContainerLand;
    this.buttonContainerPort = buttonContainerPort;
    this.container = container;
    this.continueUseLand = continueUseLand;
    this.continueUsePort = continueUsePort;
    this.gotoPayLand = gotoPayLand;
    this.gotoPayPort = gotoPayPort;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreePlayerOffBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and the inflater has no parent from which to derive
    // the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreePlayerOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, while still passing parent so the root
    // gets layout params suited to it. With attachToParent true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_free_player_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreePlayerOffBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the id just tried,
    // and the code after the block turns that id into the error message. Lookup order decides
    // which id is reported when several are absent: if container and text are both missing,
    // container is named because it is checked first.
    missingId: {
      id = R.id.buttonContainerLand;
      LinearLayout buttonContainerLand = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerLand == null) {
        break missingId;
      }

      id = R.id.buttonContainerPort;
      LinearLayout buttonContainerPort = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerPort == null) {
        break missingId;
      }

      id = R.id.container;
      RLinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.continueUseLand;
      RTextView continueUseLand = ViewBindings.findChildViewById(rootView, id);
      if (continueUseLand == null) {
        break missingId;
      }

      id = R.id.continueUsePort;
      RTextView continueUsePort = ViewBindings.findChildViewById(rootView, id);
      if (continueUsePort == null) {
        break missingId;
      }

      id = R.id.gotoPayLand;
      RTextView gotoPayLand = ViewBindings.findChildViewById(rootView, id);
      if (gotoPayLand == null) {
        break missingId;
      }

      id = R.id.gotoPayPort;
      RTextView gotoPayPort = ViewBindings.findChildViewById(rootView, id);
      if (gotoPayPort == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new DialogFreePlayerOffBinding((FrameLayout) rootView, buttonContainerLand,
          buttonContainerPort, container, continueUseLand, continueUsePort, gotoPayLand,
          gotoPayPort, text);
    }
    // getResourceName returns the package:type/entry form, so a missing text view gives a message
    // ending in id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
