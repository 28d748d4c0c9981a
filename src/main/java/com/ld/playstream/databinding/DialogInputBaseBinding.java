/*
 * Holds typed references to the views of the dialog_input_base layout so callers reach them
 * without repeated lookups. The inflate overloads build the view tree from that layout and pass
 * the root to bind. bind finds each required child by id, wraps the two divider views in their own
 * binding objects, and throws with the name of the first child it cannot find. Every field is set
 * once in the constructor and never changes.
 */
package com.ld.playstream.databinding;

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

import com.ld.playstream.R;

public final class DialogInputBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from id tv_cancel; the other text views below likewise come from ids with a tv_ prefix.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  /**
   * Holds the result of LineVBinding.bind on the view with id xpopup_divider1, not that raw view.
   */
  @NonNull
  public final LineVBinding xpopupDivider1;

  /**
   * Holds the result of LineHBinding.bind on the view with id xpopup_divider2, so the two dividers
   * go through different binding types.
   */
  @NonNull
  public final LineHBinding xpopupDivider2;

  public DialogInputBaseBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText content, @NonNull TextView desc,
      @NonNull TextView title, @NonNull LineVBinding xpopupDivider1,
      @NonNull LineHBinding xpopupDivider2) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent, and leaves the add to the step below. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_input_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // exactly the view that was not found.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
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
      LineVBinding binding_xpopupDivider1 = LineVBinding.bind(xpopupDivider1);

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }
      LineHBinding binding_xpopupDivider2 = LineHBinding.bind(xpopupDivider2);

      // The cast throws ClassCastException if the layout root is not a LinearLayout. It runs only
      // after all seven children have been found.
      return new DialogInputBaseBinding((LinearLayout) rootView, cancel, confirm, content, desc,
          title, binding_xpopupDivider1, binding_xpopupDivider2);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, a
    // missing tv_desc is reported by that name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
