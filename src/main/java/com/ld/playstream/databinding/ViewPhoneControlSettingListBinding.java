/*
 * Binds the view_phone_control_setting_list layout: a RelativeLayout root holding two
 * ConstraintLayouts, an ImageView and a TextView, all found by id. inflate creates the tree and
 * passes it to bind, which resolves the four children in order and stops at the first missing one.
 * The thrown NullPointerException names that id's resource.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ViewPhoneControlSettingListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up under cl_root as a descendant of the root, so it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout settingControlRoot;

  @NonNull
  public final ImageView settingControlIcon;

  @NonNull
  public final ConstraintLayout settingControl;

  @NonNull
  public final TextView settingControlText;

  public ViewPhoneControlSettingListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout settingControlRoot, @NonNull ImageView settingControlIcon,
      @NonNull ConstraintLayout settingControl, @NonNull TextView settingControlText) {
    this.rootView = rootView;
    this.settingControlRoot = settingControlRoot;
    this.settingControlIcon = settingControlIcon;
    this.settingControl = settingControl;
    this.settingControlText = settingControlText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneControlSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneControlSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is done separately so that bind gets the
    // inflated root, and it needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.view_phone_control_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneControlSettingListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the one that was not found.
    int id;
    // Leaves the block on the first null lookup. Example: if cl_root and iv_setting_control are
    // found but setting_control is not, id holds R.id.setting_control and tv_setting_control is
    // never searched.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout settingControlRoot = ViewBindings.findChildViewById(rootView, id);
      if (settingControlRoot == null) {
        break missingId;
      }

      id = R.id.iv_setting_control;
      ImageView settingControlIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingControlIcon == null) {
        break missingId;
      }

      id = R.id.setting_control;
      ConstraintLayout settingControl = ViewBindings.findChildViewById(rootView, id);
      if (settingControl == null) {
        break missingId;
      }

      id = R.id.tv_setting_control;
      TextView settingControlText = ViewBindings.findChildViewById(rootView, id);
      if (settingControlText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ViewPhoneControlSettingListBinding((RelativeLayout) rootView, settingControlRoot,
          settingControlIcon, settingControl, settingControlText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
