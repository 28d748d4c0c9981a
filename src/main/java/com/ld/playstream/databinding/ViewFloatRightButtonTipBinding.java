/*
 * Inflates the view_float_right_button_tip layout and binds its RFrameLayout root and one required
 * TextView, menuModeTipTextView. The inflate overloads end in bind, which finds that child, casts
 * the root and builds the binding, or throws naming the missing ID; rootView and rootLayout are
 * the same RFrameLayout.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ViewFloatRightButtonTipBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final TextView menuModeTipTextView;

  @NonNull
  public final RFrameLayout rootLayout;

  public ViewFloatRightButtonTipBinding(@NonNull RFrameLayout rootView,
      @NonNull TextView menuModeTipTextView, @NonNull RFrameLayout rootLayout) {
    this.rootView = rootView;
    this.menuModeTipTextView = menuModeTipTextView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatRightButtonTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatRightButtonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind; attachToParent true then calls
    // addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.view_float_right_button_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatRightButtonTipBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, control breaks out to the throw with id still holding
    // R.id.menuModeTipTextView.
    missingId: {
      id = R.id.menuModeTipTextView;
      TextView menuModeTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuModeTipTextView == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing child is reported before a wrong root type would
      // give ClassCastException.
      RFrameLayout rootLayout = (RFrameLayout) rootView;

      return new ViewFloatRightButtonTipBinding(rootLayout, menuModeTipTextView,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
