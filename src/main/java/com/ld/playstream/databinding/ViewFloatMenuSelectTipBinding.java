/*
 * Inflates the view_float_menu_select_tip layout and binds its ConstraintLayout root, a Guideline
 * named line and an RTextView for the tip text. The inflate overloads end in bind, which finds the
 * two children in order and returns a binding only if both exist, else throws naming the missing
 * ID; rootView and rootLayout are the same ConstraintLayout.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class ViewFloatMenuSelectTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline line;

  @NonNull
  public final RTextView menuSelectTipTextView;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ViewFloatMenuSelectTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline line, @NonNull RTextView menuSelectTipTextView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.line = line;
    this.menuSelectTipTextView = menuSelectTipTextView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatMenuSelectTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatMenuSelectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, comes back because attachment is off here; it is added manually
    // afterwards, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_float_menu_select_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatMenuSelectTipBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the shared throw, with id left at the ID that failed.
    missingId: {
      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.menuSelectTipTextView;
      RTextView menuSelectTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuSelectTipTextView == null) {
        break missingId;
      }

      // Cast after both lookups, so a missing child is reported before a wrong root type would
      // raise ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ViewFloatMenuSelectTipBinding(rootLayout, line,
          menuSelectTipTextView, rootLayout);
    }
    // Example: if line is missing, the method stops at the first check and the message names line
    // even if the tip text view is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
