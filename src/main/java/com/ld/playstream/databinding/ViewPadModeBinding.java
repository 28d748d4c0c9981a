/*
 * Binds the view_pad_mode layout: an RLinearLayout root plus an icon, its framing layout and a
 * text view. inflate creates the tree and delegates to bind, which checks the three children in
 * order and reports the first missing one by resource name in a NullPointerException.
 * padModeLayout is not looked up; it is the root itself, so it and rootView always refer to the
 * same view.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class ViewPadModeBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView portTouchModeIcon;

  @NonNull
  public final RFrameLayout portTouchModeIconLayout;

  /**
   * Alias of rootView, assigned from the same cast in bind.
   */
  @NonNull
  public final RLinearLayout padModeLayout;

  @NonNull
  public final TextView portTouchModeText;

  public ViewPadModeBinding(@NonNull RLinearLayout rootView, @NonNull ImageView portTouchModeIcon,
      @NonNull RFrameLayout portTouchModeIconLayout, @NonNull RLinearLayout padModeLayout,
      @NonNull TextView portTouchModeText) {
    this.rootView = rootView;
    this.portTouchModeIcon = portTouchModeIcon;
    this.portTouchModeIconLayout = portTouchModeIconLayout;
    this.padModeLayout = padModeLayout;
    this.portTouchModeText = portTouchModeText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPadModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPadModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pad_mode, parent, false);
    // When true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPadModeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the one that was not found.
    int id;
    // Exits the block on the first null lookup, with id naming that view. For example, if
    // portTouchModeIcon and portTouchModeIconLayout are found but portTouchModeText is not, the
    // exception names portTouchModeText.
    missingId: {
      id = R.id.portTouchModeIcon;
      ImageView portTouchModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (portTouchModeIcon == null) {
        break missingId;
      }

      id = R.id.portTouchModeIconLayout;
      RFrameLayout portTouchModeIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (portTouchModeIconLayout == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so this step never sets id and can fail only with
      // ClassCastException.
      RLinearLayout padModeLayout = (RLinearLayout) rootView;

      id = R.id.portTouchModeText;
      TextView portTouchModeText = ViewBindings.findChildViewById(rootView, id);
      if (portTouchModeText == null) {
        break missingId;
      }

      return new ViewPadModeBinding((RLinearLayout) rootView, portTouchModeIcon,
          portTouchModeIconLayout, padModeLayout, portTouchModeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
