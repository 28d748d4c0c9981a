/*
 * Binds the view_phone_control_setting layout: a RelativeLayout root and one required ImageView.
 * inflate builds the tree and hands it to bind, which looks the image up by id. If it is absent,
 * bind throws a NullPointerException carrying the resource name of iv_float_setting.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ViewPhoneControlSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView floatSettingIcon;

  public ViewPhoneControlSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView floatSettingIcon) {
    this.rootView = rootView;
    this.floatSettingIcon = floatSettingIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneControlSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneControlSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.view_phone_control_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneControlSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the one that was not found.
    int id;
    missingId: {
      // This is the single required child; any missing-id failure from bind names this id.
      id = R.id.iv_float_setting;
      ImageView floatSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatSettingIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewPhoneControlSettingBinding((RelativeLayout) rootView, floatSettingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
