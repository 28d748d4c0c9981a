/*
 * Wraps the dialog_controlphonesetting layout and exposes its root plus thirteen child views as
 * final fields. Both inflate overloads build the view tree and delegate to bind, which resolves
 * each child by id in a fixed order. bind constructs the binding only when all children are
 * present. The first lookup that returns null ends the search, and bind throws a
 * NullPointerException carrying that id's resource name, so callers never receive a binding with
 * an absent view. bind may also be used on a tree inflated elsewhere, provided its root is a
 * ConstraintLayout.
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

public final class DialogControlphonesettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clRoot is a child found by id and is a different view from rootView, the layout's top-level
   * view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCloseControl;

  @NonNull
  public final ImageView ivNavBar;

  @NonNull
  public final ImageView ivVoiceState;

  @NonNull
  public final ConstraintLayout settingControl;

  @NonNull
  public final ConstraintLayout settingNavBar;

  @NonNull
  public final ConstraintLayout settingVoice;

  @NonNull
  public final TextView tvCloseControl;

  @NonNull
  public final TextView tvNavBar;

  @NonNull
  public final TextView tvNetDelay;

  @NonNull
  public final TextView tvNetSpeed;

  @NonNull
  public final TextView tvVoiceState;

  @NonNull
  public final View viewLine;

  /**
   * Only stores the given references and does no checks, so callers that skip bind must supply a
   * matching tree themselves.
   */
  public DialogControlphonesettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivCloseControl,
      @NonNull ImageView ivNavBar, @NonNull ImageView ivVoiceState,
      @NonNull ConstraintLayout settingControl, @NonNull ConstraintLayout settingNavBar,
      @NonNull ConstraintLayout settingVoice, @NonNull TextView tvCloseControl,
      @NonNull TextView tvNavBar, @NonNull TextView tvNetDelay, @NonNull TextView tvNetSpeed,
      @NonNull TextView tvVoiceState, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCloseControl = ivCloseControl;
    this.ivNavBar = ivNavBar;
    this.ivVoiceState = ivVoiceState;
    this.settingControl = settingControl;
    this.settingNavBar = settingNavBar;
    this.settingVoice = settingVoice;
    this.tvCloseControl = tvCloseControl;
    this.tvNavBar = tvNavBar;
    this.tvNetDelay = tvNetDelay;
    this.tvNetSpeed = tvNetSpeed;
    this.tvVoiceState = tvVoiceState;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogControlphonesettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent, so the root gets no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogControlphonesettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater: with true it would return the parent
    // rather than this layout's root, which bind needs. The parent is still passed so the root's
    // layout params are built for it.
    View root = inflater.inflate(R.layout.dialog_controlphonesetting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogControlphonesettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block; the success path returns from inside,
    // so the code after the block runs only on failure.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_close_control;
      ImageView ivCloseControl = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseControl == null) {
        break missingId;
      }

      id = R.id.iv_nav_bar;
      ImageView ivNavBar = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBar == null) {
        break missingId;
      }

      id = R.id.iv_voice_state;
      ImageView ivVoiceState = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceState == null) {
        break missingId;
      }

      id = R.id.setting_control;
      ConstraintLayout settingControl = ViewBindings.findChildViewById(rootView, id);
      if (settingControl == null) {
        break missingId;
      }

      id = R.id.setting_nav_bar;
      ConstraintLayout settingNavBar = ViewBindings.findChildViewById(rootView, id);
      if (settingNavBar == null) {
        break missingId;
      }

      id = R.id.setting_voice;
      ConstraintLayout settingVoice = ViewBindings.findChildViewById(rootView, id);
      if (settingVoice == null) {
        break missingId;
      }

      id = R.id.tv_close_control;
      TextView tvCloseControl = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseControl == null) {
        break missingId;
      }

      id = R.id.tv_nav_bar;
      TextView tvNavBar = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBar == null) {
        break missingId;
      }

      id = R.id.tv_net_delay;
      TextView tvNetDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvNetDelay == null) {
        break missingId;
      }

      id = R.id.tv_net_speed;
      TextView tvNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSpeed == null) {
        break missingId;
      }

      id = R.id.tv_voice_state;
      TextView tvVoiceState = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceState == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new DialogControlphonesettingBinding((ConstraintLayout) rootView, clRoot, ivCloseControl,
          ivNavBar, ivVoiceState, settingControl, settingNavBar, settingVoice, tvCloseControl,
          tvNavBar, tvNetDelay, tvNetSpeed, tvVoiceState, viewLine);
    }
    // For example, if tv_net_delay is absent, every earlier lookup succeeded, id still holds
    // R.id.tv_net_delay, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
