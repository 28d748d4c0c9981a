/*
 * Binds the dialog_permission_audio_view layout to final fields: a LinearLayout root, a
 * LinearLayout item, four TextViews and two included divider layouts. The dividers are kept as
 * nested LineVBinding and LineHBinding objects rather than raw views. Both inflate overloads
 * delegate to bind. bind resolves seven ids in a fixed order, wrapping the two dividers through
 * their own bind methods, and either returns a full binding or throws a NullPointerException
 * naming the first missing id.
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

public final class DialogPermissionAudioViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkItem;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the nested binding for the xpopup_divider1 include, not a View. Its views are reached
   * through that binding object.
   */
  @NonNull
  public final LineVBinding xpopupDivider1;

  @NonNull
  public final LineHBinding xpopupDivider2;

  public DialogPermissionAudioViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkItem, @NonNull TextView itemTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull LineVBinding xpopupDivider1,
      @NonNull LineHBinding xpopupDivider2) {
    this.rootView = rootView;
    this.checkItem = checkItem;
    this.itemTitle = itemTitle;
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
  public static DialogPermissionAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent afterwards when requested. Asking
    // to attach with a null parent therefore throws from addView.
    View root = inflater.inflate(R.layout.dialog_permission_audio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionAudioViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Order is check_item, item_title, tv_cancel, tv_confirm, tv_title, xpopup_divider1,
    // xpopup_divider2. If item_title is missing, the message names item_title and no later id is
    // searched.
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
      // The divider is fetched as a plain View and null-checked first, so LineVBinding.bind is
      // only called with a found view.
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }
      LineVBinding binding_xpopupDivider1 = LineVBinding.bind(xpopupDivider1);

      id = R.id.xpopup_divider2;
      // The second divider is looked up after the first is already wrapped. A missing
      // xpopup_divider2 still exits through the same error path.
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }
      LineHBinding binding_xpopupDivider2 = LineHBinding.bind(xpopupDivider2);

      // The root must be a LinearLayout for this cast. The two divider fields receive the nested
      // bindings, not the found views.
      return new DialogPermissionAudioViewBinding((LinearLayout) rootView, checkItem, itemTitle,
          tvCancel, tvConfirm, tvTitle, binding_xpopupDivider1, binding_xpopupDivider2);
    }
    // id still names the child whose lookup failed, and getResourceName renders it for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
