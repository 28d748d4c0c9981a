/*
 * Binds the oversea_login_agreement layout, whose root must be a LinearLayout holding a checkbox
 * and two text views. It can inflate the layout itself or be bound to a view that is already
 * inflated; ActivityOverseaPwLoginBinding does the latter for its checkContainer view. The
 * container field is the root itself, so only three ids are ever looked up and only they can be
 * reported missing.
 */
package com.obrinor.connect.databinding;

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

import com.obrinor.connect.R;

public final class OverseaLoginAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView userProtocol;

  /**
   * container and rootView receive the same object when built by bind; the constructor stores
   * whatever is passed without checking.
   */
  public OverseaLoginAgreementBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout container, @NonNull TextView privacyPolicy,
      @NonNull TextView userProtocol) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.privacyPolicy = privacyPolicy;
    this.userProtocol = userProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverseaLoginAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverseaLoginAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root is returned directly; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.oversea_login_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverseaLoginAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the first absent id. For example,
    // if check_box exists but privacy_policy does not, the error names privacy_policy.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Needs no lookup and can never be missing, but a root that is not a LinearLayout throws
      // ClassCastException here, after check_box has been found and before the text views are
      // checked.
      LinearLayout container = (LinearLayout) rootView;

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

      return new OverseaLoginAgreementBinding((LinearLayout) rootView, checkBox, container,
          privacyPolicy, userProtocol);
    }
    // Turns the failed numeric id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
