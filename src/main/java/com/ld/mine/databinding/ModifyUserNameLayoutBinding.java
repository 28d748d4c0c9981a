/*
 * Binds the modify_user_name_layout layout to typed fields: a LinearLayout root, a Button and an
 * EditText. The lookups use the same ID constants as the nick name binding, modify_btn and
 * nick_name_et, so the field is also called nickNameEt. bind requires both views and throws a
 * NullPointerException naming the first one missing.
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

public final class ModifyUserNameLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button modifyBtn;

  @NonNull
  public final EditText nickNameEt;

  public ModifyUserNameLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button modifyBtn,
      @NonNull EditText nickNameEt) {
    this.rootView = rootView;
    this.modifyBtn = modifyBtn;
    this.nickNameEt = nickNameEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyUserNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyUserNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view, so the returned View is always the layout's
    // root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.modify_user_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyUserNameLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.modify_btn;
      Button modifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyBtn == null) {
        break missingId;
      }

      id = R.id.nick_name_et;
      EditText nickNameEt = ViewBindings.findChildViewById(rootView, id);
      if (nickNameEt == null) {
        break missingId;
      }

      return new ModifyUserNameLayoutBinding((LinearLayout) rootView, modifyBtn, nickNameEt);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
