/*
 * Binds the phone_float_setting_view layout: a ConstraintLayout root with a LinearLayout, a
 * TextView and a plain View as children. inflate creates the tree and passes it to bind. bind
 * resolves the three children in order and throws a NullPointerException naming the first absent
 * ID, so the constructor is reached only after all three are found.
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

public final class PhoneFloatSettingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TextView virtualScreenText;

  /**
   * This field is typed as plain View, so any widget carrying the view_click ID satisfies it. Only
   * its presence is checked, not its class.
   */
  @NonNull
  public final View clickView;

  public PhoneFloatSettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout settingLayout, @NonNull TextView virtualScreenText,
      @NonNull View clickView) {
    this.rootView = rootView;
    this.settingLayout = settingLayout;
    this.virtualScreenText = virtualScreenText;
    this.clickView = clickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneFloatSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneFloatSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the manual addView below, and only when attachToParent is
    // true; a null parent with true throws there.
    View root = inflater.inflate(R.layout.phone_float_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneFloatSettingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field names differ from the layout IDs (ll_setting, tv_virtually_screen, view_click),
      // so match fields to the layout by ID, not by field name.
      id = R.id.ll_setting;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.tv_virtually_screen;
      TextView virtualScreenText = ViewBindings.findChildViewById(rootView, id);
      if (virtualScreenText == null) {
        break missingId;
      }

      id = R.id.view_click;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout; a different root type throws
      // ClassCastException at this cast.
      return new PhoneFloatSettingViewBinding((ConstraintLayout) rootView, settingLayout,
          virtualScreenText, clickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
