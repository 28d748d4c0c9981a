/*
 * Binds the dialog_act_game_submit_success layout, an RLinearLayout root with one RTextView and
 * two TextViews. bind finds the three views by id and returns a holder only when all three exist.
 * Otherwise it throws a NullPointerException naming the first absent id. The inflate overloads
 * build the tree without attaching it, add it to the parent if asked, then call bind.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogActGameSubmitSuccessBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RTextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  public DialogActGameSubmitSuccessBinding(@NonNull RLinearLayout rootView,
      @NonNull RTextView confirm, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActGameSubmitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActGameSubmitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_act_game_submit_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActGameSubmitSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Here tv_confirm is looked up as an RTextView, while the dialog_act_game_submit binding
      // reads its own tv_confirm as a plain TextView.
      id = R.id.tv_confirm;
      RTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RLinearLayout only after all three lookups pass, and a root of any
      // other type throws ClassCastException.
      return new DialogActGameSubmitSuccessBinding((RLinearLayout) rootView, confirm, content,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
