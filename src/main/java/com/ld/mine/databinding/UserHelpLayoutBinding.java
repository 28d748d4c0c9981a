/*
 * Holds typed references to the LinearLayout root of the user_help_layout layout and to its five
 * child views: two text views, two RTextView buttons and an ImageView. The inflate methods build
 * the tree and hand its root to bind, which finds each child by id. bind either returns a binding
 * with every field set or throws a NullPointerException naming the first id it could not find.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

public final class UserHelpLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RTextView joinGroupBtn;

  /**
   * A distinct view from joinGroupBtn; each is found by its own id, join_group_btn and
   * join_group_btn2, and both must be present.
   */
  @NonNull
  public final RTextView joinGroupBtn2;

  @NonNull
  public final TextView qqGroupText;

  @NonNull
  public final ImageView qrCode;

  public UserHelpLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView descText,
      @NonNull RTextView joinGroupBtn, @NonNull RTextView joinGroupBtn2,
      @NonNull TextView qqGroupText, @NonNull ImageView qrCode) {
    this.rootView = rootView;
    this.descText = descText;
    this.joinGroupBtn = joinGroupBtn;
    this.joinGroupBtn2 = joinGroupBtn2;
    this.qqGroupText = qqGroupText;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHelpLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null the break leaves id
    // pointing at exactly that view. For example, a missing qr_code is reported only after the
    // four earlier ids were found.
    missingId: {
      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.join_group_btn;
      RTextView joinGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinGroupBtn == null) {
        break missingId;
      }

      id = R.id.join_group_btn2;
      RTextView joinGroupBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (joinGroupBtn2 == null) {
        break missingId;
      }

      id = R.id.qq_group_text;
      TextView qqGroupText = ViewBindings.findChildViewById(rootView, id);
      if (qqGroupText == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new UserHelpLayoutBinding((LinearLayout) rootView, descText, joinGroupBtn,
          joinGroupBtn2, qqGroupText, qrCode);
    }
    // Converts the last attempted id to its resource name so the error shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
