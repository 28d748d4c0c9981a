/*
 * Binds the activity_oversea_login layout. The root and ten required child views are held as final
 * fields, with two views for each login option: loginByFb and loginByFb2, loginByGoogle and
 * loginByGoogle2, loginByLine and loginByLine2. containerMain and containerMainTW are two separate
 * containers. inflate always goes through bind, which checks every view in declaration order and
 * stops at the first one missing. The constructor only stores its arguments.
 */
package com.obrinor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.linecorp.linesdk.widget.LoginButton;
import com.obrinor.connect.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ActivityOverseaLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final LinearLayout containerMainTW;

  @NonNull
  public final RLinearLayout lineContainer;

  @NonNull
  public final FrameLayout loginByFb;

  @NonNull
  public final FrameLayout loginByFb2;

  @NonNull
  public final RLinearLayout loginByGoogle;

  @NonNull
  public final ImageView loginByGoogle2;

  @NonNull
  public final LoginButton loginByLine;

  @NonNull
  public final LoginButton loginByLine2;

  @NonNull
  public final TextView passwordLogin;

  /**
   * Stores the views as given, with no lookup or null check of its own; any caller other than bind
   * must pass the matching views from one inflated root.
   */
  public ActivityOverseaLoginBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerMain, @NonNull LinearLayout containerMainTW,
      @NonNull RLinearLayout lineContainer, @NonNull FrameLayout loginByFb,
      @NonNull FrameLayout loginByFb2, @NonNull RLinearLayout loginByGoogle,
      @NonNull ImageView loginByGoogle2, @NonNull LoginButton loginByLine,
      @NonNull LoginButton loginByLine2, @NonNull TextView passwordLogin) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.containerMainTW = containerMainTW;
    this.lineContainer = lineContainer;
    this.loginByFb = loginByFb;
    this.loginByFb2 = loginByFb2;
    this.loginByGoogle = loginByGoogle;
    this.loginByGoogle2 = loginByGoogle2;
    this.loginByLine = loginByLine;
    this.loginByLine2 = loginByLine2;
    this.passwordLogin = passwordLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverseaLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverseaLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned and then added manually. A null
    // parent combined with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_oversea_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverseaLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so the block exits with id naming the view that
    // failed. For example, if only login_by_fb2 is missing, the five lookups before it succeed and
    // the error names login_by_fb2.
    missingId: {
      id = R.id.containerMain;
      // findChildViewById is generic, so a view whose type differs from the declared local type
      // fails with ClassCastException at this assignment rather than returning null. The same
      // holds for every lookup below.
      LinearLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.containerMainTW;
      LinearLayout containerMainTW = ViewBindings.findChildViewById(rootView, id);
      if (containerMainTW == null) {
        break missingId;
      }

      id = R.id.line_container;
      RLinearLayout lineContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineContainer == null) {
        break missingId;
      }

      id = R.id.login_by_fb;
      FrameLayout loginByFb = ViewBindings.findChildViewById(rootView, id);
      if (loginByFb == null) {
        break missingId;
      }

      id = R.id.login_by_fb2;
      FrameLayout loginByFb2 = ViewBindings.findChildViewById(rootView, id);
      if (loginByFb2 == null) {
        break missingId;
      }

      id = R.id.login_by_google;
      RLinearLayout loginByGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginByGoogle == null) {
        break missingId;
      }

      id = R.id.login_by_google2;
      // This lookup expects an ImageView, while loginByGoogle above expects an RLinearLayout, so
      // the two views in the layout must keep these distinct types.
      ImageView loginByGoogle2 = ViewBindings.findChildViewById(rootView, id);
      if (loginByGoogle2 == null) {
        break missingId;
      }

      id = R.id.login_by_line;
      LoginButton loginByLine = ViewBindings.findChildViewById(rootView, id);
      if (loginByLine == null) {
        break missingId;
      }

      id = R.id.login_by_line2;
      LoginButton loginByLine2 = ViewBindings.findChildViewById(rootView, id);
      if (loginByLine2 == null) {
        break missingId;
      }

      id = R.id.passwordLogin;
      TextView passwordLogin = ViewBindings.findChildViewById(rootView, id);
      if (passwordLogin == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbours share a
      // type, such as loginByFb and loginByFb2 or loginByLine and loginByLine2, so swapping them
      // would still compile.
      return new ActivityOverseaLoginBinding((FrameLayout) rootView, containerMain, containerMainTW,
          lineContainer, loginByFb, loginByFb2, loginByGoogle, loginByGoogle2, loginByLine,
          loginByLine2, passwordLogin);
    }
    // Turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
