/*
 * Binds the redeem_layout layout: an REditText (input), an RTextView (confirm) and a TextView
 * (footerDesc) under a LinearLayout root. The REditText and RTextView types come from
 * com.ruffian.library.widget and are found the same way as framework views. bind looks up confirm,
 * footerDesc and input in that order and throws a NullPointerException naming the first one not
 * found.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class RedeemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView confirm;

  @NonNull
  public final TextView footerDesc;

  /**
   * Declared as the library type, so if the view with this ID is a different class, the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final REditText input;

  public RedeemLayoutBinding(@NonNull LinearLayout rootView, @NonNull RTextView confirm,
      @NonNull TextView footerDesc, @NonNull REditText input) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.footerDesc = footerDesc;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater stays false, so the return value is the layout root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.redeem_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm;
      RTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.footerDesc;
      TextView footerDesc = ViewBindings.findChildViewById(rootView, id);
      if (footerDesc == null) {
        break missingId;
      }

      id = R.id.input;
      REditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new RedeemLayoutBinding((LinearLayout) rootView, confirm, footerDesc, input);
    }
    // id is always an R.id constant here, so the resource name gives the package, type and entry
    // of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
