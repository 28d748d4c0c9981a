/*
 * Holds typed references to the views of the dialog_input_shortcut_key layout, whose root is an
 * RLinearLayout. The inflate overloads inflate that layout and hand the root to bind. bind checks
 * seven ids in turn and throws with the resource name of the first child it does not find. The
 * xpopup_divider1 child is stored as a LineVBinding, while xpopup_divider2 stays a plain View.
 * Fields are final and set only through the constructor.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogInputShortcutKeyBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  /**
   * Bound from id tv_cancel, and confirm from tv_confirm; both are RTextView, not plain TextView.
   */
  @NonNull
  public final RTextView cancel;

  @NonNull
  public final RTextView confirm;

  /**
   * Bound from id tv_content. It is the only EditText in this binding, so it is the field that
   * carries user input.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  /**
   * The LineVBinding built from the view with id xpopup_divider1.
   */
  @NonNull
  public final LineVBinding xpopupDivider1;

  /**
   * The raw View found under id xpopup_divider2, with no nested binding.
   */
  @NonNull
  public final View xpopupDivider2;

  public DialogInputShortcutKeyBinding(@NonNull RLinearLayout rootView, @NonNull RTextView cancel,
      @NonNull RTextView confirm, @NonNull EditText content, @NonNull TextView desc,
      @NonNull TextView title, @NonNull LineVBinding xpopupDivider1, @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.desc = desc;
    this.title = title;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputShortcutKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputShortcutKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is added to parent only by the explicit addView
    // below. That call needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_input_shortcut_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputShortcutKeyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Leaving this labelled block by break skips the return, and id then names the child whose
    // lookup gave null.
    missingId: {
      id = R.id.tv_cancel;
      RTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.xpopup_divider1;
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }
      // Only the first divider goes through a nested bind call; the second is passed on as found.
      LineVBinding binding_xpopupDivider1 = LineVBinding.bind(xpopupDivider1);

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }

      // The root is cast to RLinearLayout here, after all children are resolved. A root of another
      // type throws ClassCastException instead of the missing-view error.
      return new DialogInputShortcutKeyBinding((RLinearLayout) rootView, cancel, confirm, content,
          desc, title, binding_xpopupDivider1, xpopupDivider2);
    }
    // getResourceName yields the package:type/entry form of the failing id, which becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
