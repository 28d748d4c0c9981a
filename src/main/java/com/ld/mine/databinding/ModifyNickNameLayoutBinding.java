/*
 * Binds the modify_nick_name_layout layout: a LinearLayout root with a Button (modify_btn) and an
 * EditText (nick_name_et). Callers either inflate it or pass an existing root to bind. bind
 * resolves both children in that order and returns a binding that holds them plus the root for
 * getRoot.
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

public final class ModifyNickNameLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button modifyBtn;

  @NonNull
  public final EditText nickNameEt;

  public ModifyNickNameLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button modifyBtn,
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
  public static ModifyNickNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyNickNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modify_nick_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyNickNameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the return to the code below, where id still
    // holds the missing view's ID. For example, if only nick_name_et is absent, modify_btn is
    // found, id becomes nick_name_et, and the message names that resource.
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

      return new ModifyNickNameLayoutBinding((LinearLayout) rootView, modifyBtn, nickNameEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
