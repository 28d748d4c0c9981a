/*
 * Binds the view_float_drag_quick_shortcut_item layout: a FrameLayout root holding a
 * quickShortcutsBtn RFrameLayout and a quickShortcutsBtnTxt TextView. The inflate overloads both
 * end in bind, which looks up the two children by id and throws NullPointerException naming the
 * first one it cannot find.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ViewFloatDragQuickShortcutItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RFrameLayout quickShortcutsBtn;

  @NonNull
  public final TextView quickShortcutsBtnTxt;

  public ViewFloatDragQuickShortcutItemBinding(@NonNull FrameLayout rootView,
      @NonNull RFrameLayout quickShortcutsBtn, @NonNull TextView quickShortcutsBtnTxt) {
    this.rootView = rootView;
    this.quickShortcutsBtn = quickShortcutsBtn;
    this.quickShortcutsBtnTxt = quickShortcutsBtnTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragQuickShortcutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragQuickShortcutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done below on request and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.view_float_drag_quick_shortcut_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragQuickShortcutItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its id can be reported.
    int id;
    // The button is looked up before its text, so if both are absent the message names
    // quickShortcutsBtn; findChildViewById searches the root's descendants, not the root itself.
    missingId: {
      id = R.id.quickShortcutsBtn;
      RFrameLayout quickShortcutsBtn = ViewBindings.findChildViewById(rootView, id);
      if (quickShortcutsBtn == null) {
        break missingId;
      }

      id = R.id.quickShortcutsBtnTxt;
      TextView quickShortcutsBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (quickShortcutsBtnTxt == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ViewFloatDragQuickShortcutItemBinding((FrameLayout) rootView, quickShortcutsBtn,
          quickShortcutsBtnTxt);
    }
    // getResourceName gives the id's full name, so the message shows the layout id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
