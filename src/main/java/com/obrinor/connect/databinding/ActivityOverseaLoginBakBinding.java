/*
 * Binds the activity_oversea_login_bak layout to typed fields. It either inflates the layout or
 * takes a root that is already inflated, then looks up four required child views by id and keeps
 * them with the root as final fields. Both inflate overloads end in bind, so every path fails the
 * same way when a view is absent.
 */
package com.obrinor.connect.databinding;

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

import com.linecorp.linesdk.widget.LoginButton;
import com.obrinor.connect.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ActivityOverseaLoginBakBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final RLinearLayout loginByGoogle;

  @NonNull
  public final LoginButton loginByLine;

  @NonNull
  public final TextView passwordLogin;

  public ActivityOverseaLoginBakBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerMain, @NonNull RLinearLayout loginByGoogle,
      @NonNull LoginButton loginByLine, @NonNull TextView passwordLogin) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.loginByGoogle = loginByGoogle;
    this.loginByLine = loginByLine;
    this.passwordLogin = passwordLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverseaLoginBakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverseaLoginBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root rather than the parent, while
    // the parent still supplies layout params; the root is then added by hand. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_oversea_login_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverseaLoginBakBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the last id tried, so a break leaves it naming the first view that was not
    // found. Lookups run in field order, so if both containerMain and passwordLogin are absent,
    // the error names containerMain.
    missingId: {
      id = R.id.containerMain;
      LinearLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.login_by_google;
      RLinearLayout loginByGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginByGoogle == null) {
        break missingId;
      }

      id = R.id.login_by_line;
      LoginButton loginByLine = ViewBindings.findChildViewById(rootView, id);
      if (loginByLine == null) {
        break missingId;
      }

      id = R.id.passwordLogin;
      TextView passwordLogin = ViewBindings.findChildViewById(rootView, id);
      if (passwordLogin == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new ActivityOverseaLoginBakBinding((FrameLayout) rootView, containerMain,
          loginByGoogle, loginByLine, passwordLogin);
    }
    // getResourceName turns the numeric id into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
