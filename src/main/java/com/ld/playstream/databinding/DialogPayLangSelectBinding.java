/*
 * Binds the dialog_pay_lang_select layout to typed final fields: a LinearLayout root, two
 * RTextView children and a StringRecyclerWheelView. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up every required child by id, so a caller gets either a fully
 * populated binding or a NullPointerException naming the first child that is missing.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ld.projectcore.view.recyclerwheelview.StringRecyclerWheelView;
import com.ruffian.library.widget.RTextView;

public final class DialogPayLangSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView cancel;

  @NonNull
  public final RTextView confirm;

  @NonNull
  public final StringRecyclerWheelView stringWheelView;

  public DialogPayLangSelectBinding(@NonNull LinearLayout rootView, @NonNull RTextView cancel,
      @NonNull RTextView confirm, @NonNull StringRecyclerWheelView stringWheelView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.stringWheelView = stringWheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayLangSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayLangSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout params. When the flag is
    // true the root is added afterwards, so parent must then be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pay_lang_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayLangSelectBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Children are checked in the order cancel, confirm, string_wheel_view. If a layout lacks both
    // confirm and string_wheel_view, id is left at confirm and the message names confirm, because
    // lookup stops at the first miss.
    missingId: {
      id = R.id.cancel;
      RTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      RTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.string_wheel_view;
      StringRecyclerWheelView stringWheelView = ViewBindings.findChildViewById(rootView, id);
      if (stringWheelView == null) {
        break missingId;
      }

      // The root of the bound layout must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DialogPayLangSelectBinding((LinearLayout) rootView, cancel, confirm,
          stringWheelView);
    }
    // id still holds the child that failed, and getResourceName turns it into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
