/*
 * Binds the cancel_user_layout layout, a LinearLayout root with five required children. Its ids
 * match ones in BindPhoneNumberLayoutBinding, but the types differ: bindMsgBtn is an RTextView and
 * phoneEt a plain TextView here, so code moving between the two bindings cannot assume Button or
 * EditText. bind resolves the children in order and throws on the first one absent.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

public final class CancelUserLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView bindMsgBtn;

  @NonNull
  public final TextView code;

  @NonNull
  public final EditText msgEt;

  @NonNull
  public final TextView phoneEt;

  @NonNull
  public final TextView tips;

  public CancelUserLayoutBinding(@NonNull LinearLayout rootView, @NonNull RTextView bindMsgBtn,
      @NonNull TextView code, @NonNull EditText msgEt, @NonNull TextView phoneEt,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.bindMsgBtn = bindMsgBtn;
    this.code = code;
    this.msgEt = msgEt;
    this.phoneEt = phoneEt;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs; with true, parent must be non-null.
    View root = inflater.inflate(R.layout.cancel_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bind_msg_btn;
      // findChildViewById casts its result to the declared type, so a view with this id that is
      // not an RTextView fails with ClassCastException rather than giving null.
      RTextView bindMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindMsgBtn == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.msg_et;
      EditText msgEt = ViewBindings.findChildViewById(rootView, id);
      if (msgEt == null) {
        break missingId;
      }

      id = R.id.phone_et;
      TextView phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root must be a LinearLayout for the
      // cast.
      return new CancelUserLayoutBinding((LinearLayout) rootView, bindMsgBtn, code, msgEt, phoneEt,
          tips);
    }
    // id still holds the failing lookup's id, e.g. R.id.tips if only tips is absent, and its
    // resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
