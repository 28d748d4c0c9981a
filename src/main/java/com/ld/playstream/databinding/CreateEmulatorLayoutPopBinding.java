/*
 * Binds the create-emulator popup layout. The two-argument inflate builds the view tree from
 * R.layout.create_emulator_layout_pop and passes the root to bind, which finds seven required
 * children by ID and keeps them, with the root, in final fields. Callers reach the three option
 * rows, their three labels and the create button through those fields, and getRoot returns the
 * LinearLayout root. If any of the seven IDs is missing from the layout, bind throws instead of
 * returning a partly filled object.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

/**
 * Each field is assigned once in the constructor and never changed, so a binding always points at
 * the same views it was built with.
 */
public final class CreateEmulatorLayoutPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout button32;

  @NonNull
  public final LinearLayout button64;

  @NonNull
  public final LinearLayout buttonAndroid9;

  @NonNull
  public final RTextView createButton;

  @NonNull
  public final TextView text32;

  @NonNull
  public final TextView text64;

  @NonNull
  public final TextView textAndroid9;

  public CreateEmulatorLayoutPopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout button32, @NonNull LinearLayout button64,
      @NonNull LinearLayout buttonAndroid9, @NonNull RTextView createButton,
      @NonNull TextView text32, @NonNull TextView text64, @NonNull TextView textAndroid9) {
    this.rootView = rootView;
    this.button32 = button32;
    this.button64 = button64;
    this.buttonAndroid9 = buttonAndroid9;
    this.createButton = createButton;
    this.text32 = text32;
    this.text64 = text64;
    this.textAndroid9 = textAndroid9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateEmulatorLayoutPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container. The root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateEmulatorLayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets the root's layout params be built for that container. Attaching happens
    // separately below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.create_emulator_layout_pop, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true. Passing true with a null parent therefore
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateEmulatorLayoutPopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the throw below.
    int id;
    // After a break, id holds the last ID tried, which is the missing view. For example, if
    // button64 is absent, button32 passes, id becomes R.id.button64, and the message names
    // button64. Lookups run in field order, so when several views are missing only the first is
    // reported.
    missingId: {
      id = R.id.button32;
      LinearLayout button32 = ViewBindings.findChildViewById(rootView, id);
      if (button32 == null) {
        break missingId;
      }

      id = R.id.button64;
      LinearLayout button64 = ViewBindings.findChildViewById(rootView, id);
      if (button64 == null) {
        break missingId;
      }

      id = R.id.button_android9;
      LinearLayout buttonAndroid9 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAndroid9 == null) {
        break missingId;
      }

      id = R.id.create;
      RTextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.text32;
      TextView text32 = ViewBindings.findChildViewById(rootView, id);
      if (text32 == null) {
        break missingId;
      }

      id = R.id.text64;
      TextView text64 = ViewBindings.findChildViewById(rootView, id);
      if (text64 == null) {
        break missingId;
      }

      id = R.id.text_android9;
      TextView textAndroid9 = ViewBindings.findChildViewById(rootView, id);
      if (textAndroid9 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new CreateEmulatorLayoutPopBinding((LinearLayout) rootView, button32, button64,
          buttonAndroid9, createButton, text32, text64, textAndroid9);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
