/*
 * Binds the activity_oversea_pw_login layout: a root FrameLayout, five direct lookups and one
 * nested OverseaLoginAgreementBinding. The nested binding is built first from the view with id
 * checkContainer, so a problem inside it is reported before any of the other views are checked.
 * The remaining lookups run in field order, and the first missing one ends bind with a
 * NullPointerException that names its id.
 */
package com.obrinor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrinor.connect.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityOverseaPwLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding object rather than a view; its own root is the checkContainer view.
   */
  @NonNull
  public final OverseaLoginAgreementBinding agreement;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText editAccount;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final RTextView login;

  /**
   * Stores the given views without checking them; agreement must already be bound to the
   * checkContainer view of the same root.
   */
  public ActivityOverseaPwLoginBinding(@NonNull FrameLayout rootView,
      @NonNull OverseaLoginAgreementBinding agreement, @NonNull ImageView closeImg,
      @NonNull LinearLayout container, @NonNull EditText editAccount, @NonNull EditText editPwd,
      @NonNull RTextView login) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.closeImg = closeImg;
    this.container = container;
    this.editAccount = editAccount;
    this.editPwd = editPwd;
    this.login = login;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverseaPwLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverseaPwLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root view comes back directly; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_oversea_pw_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverseaPwLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkContainer;
      // Found as a plain View because it is only handed on to the nested bind, which casts it to
      // LinearLayout itself.
      View checkContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkContainer == null) {
        break missingId;
      }
      // The nested bind throws on its own, naming check_box, privacy_policy or user_protocol, if
      // the included view lacks one of them; in that case the ids below are never looked up.
      OverseaLoginAgreementBinding agreement = OverseaLoginAgreementBinding.bind(checkContainer);

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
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

      id = R.id.login;
      RTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException
      // once every lookup has passed.
      return new ActivityOverseaPwLoginBinding((FrameLayout) rootView, agreement, closeImg,
          container, editAccount, editPwd, login);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
