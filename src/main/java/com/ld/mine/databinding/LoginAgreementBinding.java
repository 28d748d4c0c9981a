/*
 * Holds typed references to the views of the login_agreement layout: a checkbox and two text views
 * inside a LinearLayout root. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by ID and throws a NullPointerException naming the first
 * absent ID; when all are found, the constructor just stores them.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;

public final class LoginAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Not a child lookup: bind fills this with the root itself, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView userProtocol;

  public LoginAgreementBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout layout, @NonNull TextView privacyPolicy,
      @NonNull TextView userProtocol) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.layout = layout;
    this.privacyPolicy = privacyPolicy;
    this.userProtocol = userProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater and attachment is done by hand below, so the returned
    // View is the layout's own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.login_agreement, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id holding the first missing view's ID, which is turned into the error message after
    // the block.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The cast happens after check_box is found; if the layout's root is not a LinearLayout, it
      // throws ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.user_protocol;
      TextView userProtocol = ViewBindings.findChildViewById(rootView, id);
      if (userProtocol == null) {
        break missingId;
      }

      return new LoginAgreementBinding((LinearLayout) rootView, checkBox, layout, privacyPolicy,
          userProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
