/*
 * Exposes the nine views of the bind_phone_number_layout layout, a FrameLayout root with two
 * Buttons, two TextViews, two LinearLayouts and two EditTexts, as final fields. inflate builds the
 * tree and calls bind; bind looks up the eight children in declaration order and constructs the
 * instance only when all are found, otherwise it throws with the name of the first missing id.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;

public final class BindPhoneNumberLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bindMsgBtn;

  @NonNull
  public final Button bindPhoneBtn;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout msg;

  @NonNull
  public final EditText msgEt;

  @NonNull
  public final LinearLayout phone;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView tips;

  public BindPhoneNumberLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button bindMsgBtn,
      @NonNull Button bindPhoneBtn, @NonNull TextView code, @NonNull LinearLayout msg,
      @NonNull EditText msgEt, @NonNull LinearLayout phone, @NonNull EditText phoneEt,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.bindMsgBtn = bindMsgBtn;
    this.bindPhoneBtn = bindPhoneBtn;
    this.code = code;
    this.msg = msg;
    this.msgEt = msgEt;
    this.phone = phone;
    this.phoneEt = phoneEt;
    this.tips = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root rather than parent; the
    // optional addView that follows attaches it, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.bind_phone_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneNumberLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces eight nested ifs: each failed lookup breaks out to the shared
    // throw, and because id is assigned first, the throw knows which view was absent, e.g. a
    // missing msg_et after bind_msg_btn, bind_phone_btn, code and msg were found reports msg_et.
    missingId: {
      id = R.id.bind_msg_btn;
      Button bindMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindMsgBtn == null) {
        break missingId;
      }

      id = R.id.bind_phone_btn;
      Button bindPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneBtn == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.msg;
      LinearLayout msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg_et;
      EditText msgEt = ViewBindings.findChildViewById(rootView, id);
      if (msgEt == null) {
        break missingId;
      }

      id = R.id.phone;
      LinearLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Every reference is non-null at this point, which the @NonNull fields rely on; the root
      // must be a FrameLayout or the cast fails.
      return new BindPhoneNumberLayoutBinding((FrameLayout) rootView, bindMsgBtn, bindPhoneBtn,
          code, msg, msgEt, phone, phoneEt, tips);
    }
    // getResourceName converts the int id into its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
