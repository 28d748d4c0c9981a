/*
 * Binds the dialog_permission_view layout: a LinearLayout root, a LinearLayout item, five
 * TextViews and two included dividers held as LineVBinding and LineHBinding. Compared with the
 * audio and camera permission bindings it adds a second item title, item_title2, which bind also
 * requires. The inflate overloads build the tree and pass it to bind. bind resolves eight ids in
 * order and returns a complete binding or throws a NullPointerException naming the first missing
 * id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class DialogPermissionViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkItem;

  @NonNull
  public final TextView itemTitle;

  /**
   * Required by bind like the other children. A layout without item_title2 fails to bind even if
   * every other id is present.
   */
  @NonNull
  public final TextView itemTitle2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the nested binding produced for the xpopup_divider1 include, not the divider View
   * itself.
   */
  @NonNull
  public final LineVBinding xpopupDivider1;

  @NonNull
  public final LineHBinding xpopupDivider2;

  public DialogPermissionViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkItem, @NonNull TextView itemTitle, @NonNull TextView itemTitle2,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull LineVBinding xpopupDivider1, @NonNull LineHBinding xpopupDivider2) {
    this.rootView = rootView;
    this.checkItem = checkItem;
    this.itemTitle = itemTitle;
    this.itemTitle2 = itemTitle2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The returned binding's root must be added
    // to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind can run on it in both cases. It is added to parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Order is check_item, item_title, item_title2, tv_cancel, tv_confirm, tv_title,
    // xpopup_divider1, xpopup_divider2. If item_title2 is absent, the message names item_title2
    // and the remaining five ids are never searched.
    missingId: {
      id = R.id.check_item;
      LinearLayout checkItem = ViewBindings.findChildViewById(rootView, id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_title2;
      TextView itemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xpopup_divider1;
      // The divider is found as a plain View and null-checked before LineVBinding.bind wraps it,
      // so the nested bind only sees a view that exists.
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }
      LineVBinding binding_xpopupDivider1 = LineVBinding.bind(xpopupDivider1);

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }
      // The horizontal divider is wrapped the same way, with LineHBinding.bind after its own null
      // check.
      LineHBinding binding_xpopupDivider2 = LineHBinding.bind(xpopupDivider2);

      // The root must be a LinearLayout for this cast. The divider fields receive the nested
      // bindings built above, not the raw views.
      return new DialogPermissionViewBinding((LinearLayout) rootView, checkItem, itemTitle,
          itemTitle2, tvCancel, tvConfirm, tvTitle, binding_xpopupDivider1, binding_xpopupDivider2);
    }
    // id holds the first child whose lookup returned null, and getResourceName gives its readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
