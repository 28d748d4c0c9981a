/*
 * Binds the dialog_act_game_submit layout: an RLinearLayout root with a bottom LinearLayout, four
 * TextViews and two divider views that are included layouts. bind takes plain views as found and
 * wraps each divider in its own LineVBinding or LineHBinding, so the holder exposes typed bindings
 * for the dividers. Field names differ from the resource ids, for example cancel comes from
 * tv_cancel and divider1 from xpopup_divider1, so tracing a view needs both names.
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
import com.ruffian.library.widget.RLinearLayout;

public final class DialogActGameSubmitBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @NonNull
  public final LineVBinding divider1;

  @NonNull
  public final LineHBinding divider2;

  public DialogActGameSubmitBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull TextView cancel, @NonNull TextView confirm,
      @NonNull TextView content, @NonNull TextView title, @NonNull LineVBinding divider1,
      @NonNull LineHBinding divider2) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.title = title;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActGameSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActGameSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. The optional addView that follows needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_act_game_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActGameSubmitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Seven ids are checked in sequence. The first null result jumps past the constructor to the
      // throw, and no later lookup runs.
      id = R.id.ll_bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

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
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.xpopup_divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      // The two dividers are bound with different classes, LineVBinding here and LineHBinding
      // below. Each divider's binding is built as soon as its view is found, before the next
      // lookup.
      LineVBinding binding_divider1 = LineVBinding.bind(divider1);

      id = R.id.xpopup_divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      LineHBinding binding_divider2 = LineHBinding.bind(divider2);

      return new DialogActGameSubmitBinding((RLinearLayout) rootView, bottomContainer, cancel,
          confirm, content, title, binding_divider1, binding_divider2);
    }
    // For example, if tv_content is absent, id still holds R.id.tv_content when control arrives
    // here. The message therefore names tv_content and not the earlier ids that resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
