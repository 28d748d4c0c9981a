/*
 * Holds typed references into the view_phone2phone_state layout: a ConstraintLayout root, three
 * state containers, a toolbar, four image views and six text views. inflate builds the tree and
 * passes it to bind, which resolves each child by id in a fixed order and stops at the first one
 * missing. The resulting NullPointerException names that id's resource. A layout edit that drops
 * or renames any of the fourteen looked-up ids therefore fails at bind time rather than later at
 * use. rootContainer is the root itself, not a looked-up child.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class ViewPhone2phoneStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same view as rootView; bind assigns both from one cast of the given root.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Field names differ from their ids: this one comes from cl_state_connecting. The lookups in
   * bind are the only place each id is mapped to its field.
   */
  @NonNull
  public final ConstraintLayout stateConnecting;

  @NonNull
  public final ConstraintLayout stateLock;

  @NonNull
  public final ConstraintLayout stateOpenApp;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView connectingIcon;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final ImageView phoneLockIcon;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView connectingText;

  @NonNull
  public final TextView des1Text;

  @NonNull
  public final TextView guideTitleText;

  @NonNull
  public final TextView lockDesText;

  @NonNull
  public final TextView lockNameText;

  @NonNull
  public final RTextView openScreenText;

  /**
   * Stores the sixteen references as given without checking them; bind is the path that verifies
   * each view exists.
   */
  public ViewPhone2phoneStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout stateConnecting,
      @NonNull ConstraintLayout stateLock, @NonNull ConstraintLayout stateOpenApp,
      @NonNull ImageView backButton, @NonNull ImageView connectingIcon,
      @NonNull ImageView guideIcon, @NonNull ImageView phoneLockIcon,
      @NonNull ConstraintLayout toolbar, @NonNull TextView connectingText,
      @NonNull TextView des1Text, @NonNull TextView guideTitleText, @NonNull TextView lockDesText,
      @NonNull TextView lockNameText, @NonNull RTextView openScreenText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.stateConnecting = stateConnecting;
    this.stateLock = stateLock;
    this.stateOpenApp = stateOpenApp;
    this.backButton = backButton;
    this.connectingIcon = connectingIcon;
    this.guideIcon = guideIcon;
    this.phoneLockIcon = phoneLockIcon;
    this.toolbar = toolbar;
    this.connectingText = connectingText;
    this.des1Text = des1Text;
    this.guideTitleText = guideTitleText;
    this.lockDesText = lockDesText;
    this.lockNameText = lockNameText;
    this.openScreenText = openScreenText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhone2phoneStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhone2phoneStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is a separate step, so bind always
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.view_phone2phone_state, parent, false);
    // Requires a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhone2phoneStateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the one that was not found.
    int id;
    // Breaks out on the first lookup that returns null, so later ids are not searched and only one
    // is reported. For example, if the three state containers are present but iv_back_button is
    // absent, id equals R.id.iv_back_button at the exit and the message gives that resource name.
    missingId: {
      // Obtained by cast rather than lookup, so it cannot take the missing-id path; a
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.cl_state_connecting;
      ConstraintLayout stateConnecting = ViewBindings.findChildViewById(rootView, id);
      if (stateConnecting == null) {
        break missingId;
      }

      id = R.id.cl_state_lock;
      ConstraintLayout stateLock = ViewBindings.findChildViewById(rootView, id);
      if (stateLock == null) {
        break missingId;
      }

      id = R.id.cl_state_open_app;
      ConstraintLayout stateOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (stateOpenApp == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_connecting;
      ImageView connectingIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectingIcon == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone_lock;
      ImageView phoneLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneLockIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup result is cast to the variable's type on assignment. A view with this id that
      // is not a ConstraintLayout fails with ClassCastException rather than the missing-id
      // message.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_connecting;
      TextView connectingText = ViewBindings.findChildViewById(rootView, id);
      if (connectingText == null) {
        break missingId;
      }

      id = R.id.tv_des1;
      TextView des1Text = ViewBindings.findChildViewById(rootView, id);
      if (des1Text == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView guideTitleText = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleText == null) {
        break missingId;
      }

      id = R.id.tv_lock_des;
      TextView lockDesText = ViewBindings.findChildViewById(rootView, id);
      if (lockDesText == null) {
        break missingId;
      }

      id = R.id.tv_lock_name;
      TextView lockNameText = ViewBindings.findChildViewById(rootView, id);
      if (lockNameText == null) {
        break missingId;
      }

      id = R.id.tv_open_screen;
      RTextView openScreenText = ViewBindings.findChildViewById(rootView, id);
      if (openScreenText == null) {
        break missingId;
      }

      return new ViewPhone2phoneStateBinding((ConstraintLayout) rootView, rootContainer,
          stateConnecting, stateLock, stateOpenApp, backButton, connectingIcon, guideIcon,
          phoneLockIcon, toolbar, connectingText, des1Text, guideTitleText, lockDesText,
          lockNameText, openScreenText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
