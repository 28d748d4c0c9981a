/*
 * Binds the verified_success_layout view tree: a FrameLayout root with two EditText fields and a
 * LinearLayout. The inflate methods build the tree and pass its root to bind, which looks up the
 * three children by id. bind throws a NullPointerException naming the first one that is absent,
 * and otherwise returns a binding holding all of them.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;

public final class VerifiedSuccessLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText cardId;

  /**
   * Looked up by the id R.id.name, not by an id matching the field name.
   */
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final LinearLayout phoneContainer;

  public VerifiedSuccessLayoutBinding(@NonNull FrameLayout rootView, @NonNull EditText cardId,
      @NonNull EditText nameInput, @NonNull LinearLayout phoneContainer) {
    this.rootView = rootView;
    this.cardId = cardId;
    this.nameInput = nameInput;
    this.phoneContainer = phoneContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifiedSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifiedSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.verified_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifiedSuccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go cardId, name, phone_container; a null result breaks out with id still naming the
    // missing view.
    missingId: {
      id = R.id.cardId;
      EditText cardId = ViewBindings.findChildViewById(rootView, id);
      if (cardId == null) {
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

      // Requires the layout root to be a FrameLayout for the cast.
      return new VerifiedSuccessLayoutBinding((FrameLayout) rootView, cardId, nameInput,
          phoneContainer);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
