/*
 * Binds the old_pwd_modify_pwd_layout layout: a Button and three EditText fields under a
 * LinearLayout root. bind looks them up in the order modify_btn, new_pwd_confirm_et, new_pwd_et,
 * old_pwd_et and passes them to the constructor in that same order. A missing view is therefore
 * reported as the earliest absent one in that sequence.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;

public final class OldPwdModifyPwdLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button modifyBtn;

  @NonNull
  public final EditText newPwdConfirmEt;

  @NonNull
  public final EditText newPwdEt;

  @NonNull
  public final EditText oldPwdEt;

  /**
   * The three EditText parameters share one type, so their order is not checked by the compiler;
   * bind passes the confirmation field before new_pwd_et, and new_pwd_et before old_pwd_et.
   */
  public OldPwdModifyPwdLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button modifyBtn,
      @NonNull EditText newPwdConfirmEt, @NonNull EditText newPwdEt, @NonNull EditText oldPwdEt) {
    this.rootView = rootView;
    this.modifyBtn = modifyBtn;
    this.newPwdConfirmEt = newPwdConfirmEt;
    this.newPwdEt = newPwdEt;
    this.oldPwdEt = oldPwdEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldPwdModifyPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldPwdModifyPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.old_pwd_modify_pwd_layout, parent, false);
    if (attachToParent) {
      // Adds the root by hand, which requires parent to be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldPwdModifyPwdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If, say, modify_btn and new_pwd_confirm_et are found but new_pwd_et is not, the break
    // happens with id set to new_pwd_et, and old_pwd_et is never searched.
    missingId: {
      id = R.id.modify_btn;
      Button modifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyBtn == null) {
        break missingId;
      }

      id = R.id.new_pwd_confirm_et;
      EditText newPwdConfirmEt = ViewBindings.findChildViewById(rootView, id);
      if (newPwdConfirmEt == null) {
        break missingId;
      }

      id = R.id.new_pwd_et;
      EditText newPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEt == null) {
        break missingId;
      }

      id = R.id.old_pwd_et;
      EditText oldPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdEt == null) {
        break missingId;
      }

      return new OldPwdModifyPwdLayoutBinding((LinearLayout) rootView, modifyBtn, newPwdConfirmEt,
          newPwdEt, oldPwdEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
