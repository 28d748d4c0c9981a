/*
 * Binds the view_phone_control_rest layout: a RelativeLayout root and one required screen-state
 * ImageView. inflate creates the tree and passes it to bind, which finds the image by id. If the
 * image is absent, bind throws a NullPointerException naming iv_screen_state.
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

public final class ViewPhoneControlRestBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView screenStateIcon;

  public ViewPhoneControlRestBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView screenStateIcon) {
    this.rootView = rootView;
    this.screenStateIcon = screenStateIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneControlRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneControlRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Adding the view is left to the attachToParent check,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_phone_control_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneControlRestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the one that was not found.
    int id;
    missingId: {
      // This is the only lookup, so any missing-id exception from bind names iv_screen_state.
      id = R.id.iv_screen_state;
      ImageView screenStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (screenStateIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ViewPhoneControlRestBinding((RelativeLayout) rootView, screenStateIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
