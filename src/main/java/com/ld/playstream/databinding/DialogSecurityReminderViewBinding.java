/*
 * Wraps the dialog_security_reminder_view layout in a typed holder for its LinearLayout root and
 * six children: a back button, a ConstraintLayout, a header frame, an image, a title and an
 * RTextView. The inflate overloads create the tree and pass its root to bind. bind resolves every
 * child by id in a fixed order and throws on the first one that is absent.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class DialogSecurityReminderViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout clSecurityReminder;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView tvKnowSecurity;

  public DialogSecurityReminderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout clSecurityReminder,
      @NonNull FrameLayout header, @NonNull ImageView ivContent, @NonNull TextView titleText,
      @NonNull RTextView tvKnowSecurity) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clSecurityReminder = clSecurityReminder;
    this.header = header;
    this.ivContent = ivContent;
    this.titleText = titleText;
    this.tvKnowSecurity = tvKnowSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecurityReminderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params until a
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecurityReminderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false still gives the root layout params from
    // that parent. Adding it by hand afterwards keeps root pointing at the layout's own root,
    // which bind needs. As a result, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_security_reminder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecurityReminderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the views below rootView, not rootView itself. It yields null
      // when the id is absent or rootView is not a ViewGroup.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cl_security_reminder;
      ConstraintLayout clSecurityReminder = ViewBindings.findChildViewById(rootView, id);
      if (clSecurityReminder == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_know_security;
      RTextView tvKnowSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowSecurity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, for
      // example a child view passed in place of the layout root.
      return new DialogSecurityReminderViewBinding((LinearLayout) rootView, backButton,
          clSecurityReminder, header, ivContent, titleText, tvKnowSecurity);
    }
    // This line is reached only through a break. getResourceName turns the failing id into its
    // "package:id/name" form, for example ending in ":id/tv_know_security" when only that last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
