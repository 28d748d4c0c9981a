/*
 * Binds the login_third_parth layout, whose LinearLayout root holds two LinearLayout children with
 * the IDs qq_login and wx_login. inflate builds the tree and passes its root to bind. bind checks
 * qq_login first, then wx_login, and throws a NullPointerException naming whichever is missing
 * first.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;

public final class LoginThirdParthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout qqLogin;

  @NonNull
  public final LinearLayout wxLogin;

  public LoginThirdParthBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout qqLogin,
      @NonNull LinearLayout wxLogin) {
    this.rootView = rootView;
    this.qqLogin = qqLogin;
    this.wxLogin = wxLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginThirdParthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginThirdParthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflated root is attached below only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.login_third_parth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginThirdParthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qq_login;
      LinearLayout qqLogin = ViewBindings.findChildViewById(rootView, id);
      if (qqLogin == null) {
        break missingId;
      }

      id = R.id.wx_login;
      LinearLayout wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }

      // Both children are found before the root is cast, so a missing child is reported before a
      // root of the wrong type would raise ClassCastException.
      return new LoginThirdParthBinding((LinearLayout) rootView, qqLogin, wxLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
