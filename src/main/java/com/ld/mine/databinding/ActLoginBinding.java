/*
 * Binds the act_login layout, a FrameLayout root, to nine typed fields. These include two EditText
 * inputs, an RTextView and an included agreement view wrapped in LoginAgreementBinding. bind looks
 * up each child by id in field order. If any is missing, it throws a NullPointerException with the
 * resource name of the first one. inflate builds the tree and then defers to bind.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

public final class ActLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the nested LoginAgreementBinding of the include, not the raw View found at
   * checkContainer.
   */
  @NonNull
  public final LoginAgreementBinding checkContainer;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView codeLogin;

  @NonNull
  public final LinearLayout container;

  /**
   * The two EditText fields come back as found; no text, input type or listener is set on them
   * here.
   */
  @NonNull
  public final EditText editAccount;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final TextView forgetPwd;

  @NonNull
  public final RTextView login;

  @NonNull
  public final TextView oneClickLogin;

  public ActLoginBinding(@NonNull FrameLayout rootView,
      @NonNull LoginAgreementBinding checkContainer, @NonNull ImageView closeImg,
      @NonNull TextView codeLogin, @NonNull LinearLayout container, @NonNull EditText editAccount,
      @NonNull EditText editPwd, @NonNull TextView forgetPwd, @NonNull RTextView login,
      @NonNull TextView oneClickLogin) {
    this.rootView = rootView;
    this.checkContainer = checkContainer;
    this.closeImg = closeImg;
    this.codeLogin = codeLogin;
    this.container = container;
    this.editAccount = editAccount;
    this.editPwd = editPwd;
    this.forgetPwd = forgetPwd;
    this.login = login;
    this.oneClickLogin = oneClickLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. When attachToParent is true, parent is dereferenced below
    // and must be non-null.
    View root = inflater.inflate(R.layout.act_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.checkContainer;
      // checkContainer is checked first, so if it and later views are all missing, the error names
      // checkContainer.
      View checkContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkContainer == null) {
        break missingId;
      }
      // The include's root is wrapped right after its null check, so the binding exists before the
      // remaining lookups run.
      LoginAgreementBinding binding_checkContainer = LoginAgreementBinding.bind(checkContainer);

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.code_login;
      TextView codeLogin = ViewBindings.findChildViewById(rootView, id);
      if (codeLogin == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edit_account;
      EditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.forget_pwd;
      TextView forgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwd == null) {
        break missingId;
      }

      id = R.id.login;
      RTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.one_click_login;
      TextView oneClickLogin = ViewBindings.findChildViewById(rootView, id);
      if (oneClickLogin == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ActLoginBinding((FrameLayout) rootView, binding_checkContainer, closeImg, codeLogin,
          container, editAccount, editPwd, forgetPwd, login, oneClickLogin);
    }
    // A break leaves id at the failed lookup. For example, a missing edit_pwd gives a message
    // ending in the resource name for R.id.edit_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
