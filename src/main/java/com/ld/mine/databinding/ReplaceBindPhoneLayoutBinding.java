/*
 * Wraps the replace_bind_phone_layout view tree in one object that holds the FrameLayout root and
 * a typed reference to each of thirteen named child views. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or pass an already inflated
 * view straight to bind. bind resolves every child once, up front, and fails fast with a
 * NullPointerException naming the first id it cannot find. As a result, no field of a returned
 * binding is null.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

public final class ReplaceBindPhoneLayoutBinding implements ViewBinding {
  /**
   * Root of the tree; it is the exact view that bind was given, cast to FrameLayout, and getRoot
   * returns it unchanged.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView messageTips;

  @NonNull
  public final RTextView msgButton;

  @NonNull
  public final EditText newPhone;

  @NonNull
  public final RTextView newPhoneButton;

  @NonNull
  public final LinearLayout newPhoneContainer;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final TextView phoneName;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView replacePhoneBtn;

  @NonNull
  public final TextView tips;

  @NonNull
  public final EditText verifyCode;

  @NonNull
  public final TextView verifyCodeBtn;

  public ReplaceBindPhoneLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout messageContainer, @NonNull TextView messageTips,
      @NonNull RTextView msgButton, @NonNull EditText newPhone,
      @NonNull RTextView newPhoneButton, @NonNull LinearLayout newPhoneContainer,
      @NonNull LinearLayout phoneContainer, @NonNull TextView phoneName, @NonNull TextView phoneTv,
      @NonNull TextView replacePhoneBtn, @NonNull TextView tips, @NonNull EditText verifyCode,
      @NonNull TextView verifyCodeBtn) {
    this.rootView = rootView;
    this.messageContainer = messageContainer;
    this.messageTips = messageTips;
    this.msgButton = msgButton;
    this.newPhone = newPhone;
    this.newPhoneButton = newPhoneButton;
    this.newPhoneContainer = newPhoneContainer;
    this.phoneContainer = phoneContainer;
    this.phoneName = phoneName;
    this.phoneTv = phoneTv;
    this.replacePhoneBtn = replacePhoneBtn;
    this.tips = tips;
    this.verifyCode = verifyCode;
    this.verifyCodeBtn = verifyCodeBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build
   * LayoutParams from, and the view is left detached for the caller to add.
   */
  @NonNull
  public static ReplaceBindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceBindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root, but attaching is
    // always deferred and done by hand below, so bind receives the layout's own root either way.
    View root = inflater.inflate(R.layout.replace_bind_phone_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceBindPhoneLayoutBinding bind(@NonNull View rootView) {
    // Holds the resource id currently being looked up, so after a break it names the view that was
    // missing.
    int id;
    // Each lookup leaves this labeled block at its first null, and only when all thirteen succeed
    // does the return inside the block run. For example, if message_tips is absent, id equals
    // R.id.message_tips at the break and no later ids are tried.
    missingId: {
      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.message_tips;
      TextView messageTips = ViewBindings.findChildViewById(rootView, id);
      if (messageTips == null) {
        break missingId;
      }

      id = R.id.msg_button;
      RTextView msgButton = ViewBindings.findChildViewById(rootView, id);
      if (msgButton == null) {
        break missingId;
      }

      id = R.id.new_phone;
      EditText newPhone = ViewBindings.findChildViewById(rootView, id);
      if (newPhone == null) {
        break missingId;
      }

      id = R.id.new_phone_button;
      RTextView newPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneButton == null) {
        break missingId;
      }

      id = R.id.new_phone_container;
      LinearLayout newPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneContainer == null) {
        break missingId;
      }

      id = R.id.phone_container;
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phone_name;
      TextView phoneName = ViewBindings.findChildViewById(rootView, id);
      if (phoneName == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.replace_phone_btn;
      TextView replacePhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (replacePhoneBtn == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.verify_code;
      EditText verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      id = R.id.verify_code_btn;
      TextView verifyCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ReplaceBindPhoneLayoutBinding((FrameLayout) rootView, messageContainer,
          messageTips, msgButton, newPhone, newPhoneButton, newPhoneContainer, phoneContainer,
          phoneName, phoneTv, replacePhoneBtn, tips, verifyCode, verifyCodeBtn);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:id/entry name for the message, and throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
