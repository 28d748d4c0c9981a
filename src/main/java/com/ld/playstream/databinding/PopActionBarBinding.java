/*
 * Binds the pop_action_bar layout: a LinearLayout root with an ActionBarLayout, an RLinearLayout
 * and two RTextViews as required children. bind checks the four child IDs in order and throws on
 * the first miss. rootLayout is not looked up by ID; it is the root view itself, cast again.
 * Through bind, rootView and rootLayout are therefore the same object.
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
import com.prinono.cloud.view.preview.ActionBarLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class PopActionBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionBarLayout actionBar;

  @NonNull
  public final RLinearLayout list;

  @NonNull
  public final RTextView nextButton;

  @NonNull
  public final RTextView preButton;

  /**
   * This field has no ID lookup behind it; when the binding is built by bind, it refers to the
   * same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  public PopActionBarBinding(@NonNull LinearLayout rootView, @NonNull ActionBarLayout actionBar,
      @NonNull RLinearLayout list, @NonNull RTextView nextButton, @NonNull RTextView preButton,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.list = list;
    this.nextButton = nextButton;
    this.preButton = preButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopActionBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The child IDs bar, list, next and pre fill the fields actionBar, list, nextButton and
      // preButton respectively.
      id = R.id.bar;
      ActionBarLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.list;
      RLinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.next;
      RTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pre;
      RTextView preButton = ViewBindings.findChildViewById(rootView, id);
      if (preButton == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found that way; it
      // is taken directly. This cast and the one in the return throw ClassCastException together
      // if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // nextButton and preButton are both RTextView, so swapping them in this call would compile
      // while wiring each button to the other's view.
      return new PopActionBarBinding((LinearLayout) rootView, actionBar, list, nextButton,
          preButton, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
