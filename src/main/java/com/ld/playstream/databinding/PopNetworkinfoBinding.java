/*
 * Gives typed access to the network info panel: a ConstraintLayout root, an inner cl_root layout,
 * two setting rows, and the delay and seed text views with their titles. bind looks up seven
 * children in a fixed order and builds the holder only when all are present. The first missing one
 * aborts binding with a NullPointerException naming its id. Both inflate overloads end in bind, so
 * no holder ever has a null field.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class PopNetworkinfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout settingControl;

  @NonNull
  public final LinearLayout settingVoice;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDelayTitle;

  @NonNull
  public final TextView tvSeed;

  @NonNull
  public final TextView tvSeedTitle;

  public PopNetworkinfoBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clRoot,
      @NonNull LinearLayout settingControl, @NonNull LinearLayout settingVoice,
      @NonNull TextView tvDelay, @NonNull TextView tvDelayTitle, @NonNull TextView tvSeed,
      @NonNull TextView tvSeedTitle) {
    this.root = root;
    this.clRoot = clRoot;
    this.settingControl = settingControl;
    this.settingVoice = settingVoice;
    this.tvDelay = tvDelay;
    this.tvDelayTitle = tvDelayTitle;
    this.tvSeed = tvSeed;
    this.tvSeedTitle = tvSeedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopNetworkinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNetworkinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent only supplies layout parameters. It is added
    // afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_networkinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNetworkinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clRoot is looked up as a child, so it is a different view from the root even though both
      // are ConstraintLayouts; findChildViewById does not match the root itself.
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.setting_control;
      LinearLayout settingControl = ViewBindings.findChildViewById(rootView, id);
      if (settingControl == null) {
        break missingId;
      }

      id = R.id.setting_voice;
      LinearLayout settingVoice = ViewBindings.findChildViewById(rootView, id);
      if (settingVoice == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_delay_title;
      TextView tvDelayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayTitle == null) {
        break missingId;
      }

      id = R.id.tv_seed;
      TextView tvSeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSeed == null) {
        break missingId;
      }

      id = R.id.tv_seed_title;
      TextView tvSeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeedTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top view is another type throws
      // ClassCastException here after all lookups succeed.
      return new PopNetworkinfoBinding((ConstraintLayout) rootView, clRoot, settingControl,
          settingVoice, tvDelay, tvDelayTitle, tvSeed, tvSeedTitle);
    }
    // If, for example, tv_delay_title were absent, id would still hold R.id.tv_delay_title here
    // because every earlier lookup succeeded, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
