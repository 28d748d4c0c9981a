/*
 * Holds typed references to the close, confirm and two copy views of the dialog_invite_view
 * layout, rooted at an RLinearLayout. The inflate overloads build the tree from that layout and
 * pass the root to bind. bind resolves the four children by id in order; the first one absent
 * makes bind throw with its resource name.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogInviteViewBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RTextView confirm;

  /**
   * Bound from id copy; copyText below comes from the separate id copy_text, and both are
   * TextView.
   */
  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView copyText;

  public DialogInviteViewBinding(@NonNull RLinearLayout rootView, @NonNull ImageView close,
      @NonNull RTextView confirm, @NonNull TextView copy, @NonNull TextView copyText) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.copy = copy;
    this.copyText = copyText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params unless attachToParent is true. In that case
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_invite_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Because id is updated before each search, a break reports the right missing child, for
    // example copy_text if only that one is absent.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      RTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copy_text;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      // All four children were found; the cast throws ClassCastException if the root is not an
      // RLinearLayout.
      return new DialogInviteViewBinding((RLinearLayout) rootView, close, confirm, copy, copyText);
    }
    // Builds the error message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
