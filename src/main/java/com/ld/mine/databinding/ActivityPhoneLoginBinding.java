/*
 * Collects the views of the activity_phone_login layout, rooted in a FrameLayout, into final
 * fields, including one field that holds a nested LoginAgreementBinding instead of a plain view.
 * inflate creates the tree and passes its root to bind; bind looks up each child in a fixed order,
 * jumps to one shared failure path on the first absent id, and builds the instance only after all
 * nine lookups succeed.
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

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView accountLogin;

  @NonNull
  public final LoginAgreementBinding checkContainer;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final TextView getVerifyCode;

  @NonNull
  public final RTextView login;

  @NonNull
  public final TextView oneClickLogin;

  public ActivityPhoneLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView accountLogin,
      @NonNull LoginAgreementBinding checkContainer, @NonNull ImageView closeImg,
      @NonNull LinearLayout container, @NonNull EditText editCode,
      @NonNull EditText editPhoneNumber, @NonNull TextView getVerifyCode, @NonNull RTextView login,
      @NonNull TextView oneClickLogin) {
    this.rootView = rootView;
    this.accountLogin = accountLogin;
    this.checkContainer = checkContainer;
    this.closeImg = closeImg;
    this.container = container;
    this.editCode = editCode;
    this.editPhoneNumber = editPhoneNumber;
    this.getVerifyCode = getVerifyCode;
    this.login = login;
    this.oneClickLogin = oneClickLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached, and its layout_ attributes have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater so that the inflater returns the
    // layout's own root, which bind expects; attachToParent set to true with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the first
    // view that could not be found, e.g. R.id.close_img when only that view is absent, even though
    // accountLogin and checkContainer were already resolved.
    missingId: {
      id = R.id.account_login;
      TextView accountLogin = ViewBindings.findChildViewById(rootView, id);
      if (accountLogin == null) {
        break missingId;
      }

      id = R.id.checkContainer;
      // The included view is fetched as a plain View and then handed to
      // LoginAgreementBinding.bind, so checkContainer exposes that nested binding; any exception
      // from the nested bind leaves this method directly, not through the missing-id message.
      View checkContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkContainer == null) {
        break missingId;
      }
      LoginAgreementBinding binding_checkContainer = LoginAgreementBinding.bind(checkContainer);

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

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.get_verify_code;
      TextView getVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (getVerifyCode == null) {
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

      // Requires the root to be a FrameLayout, otherwise the cast throws ClassCastException.
      return new ActivityPhoneLoginBinding((FrameLayout) rootView, accountLogin,
          binding_checkContainer, closeImg, container, editCode, editPhoneNumber, getVerifyCode,
          login, oneClickLogin);
    }
    // Reached only by a break: getResourceName turns the numeric id into a package:type/name
    // string for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
