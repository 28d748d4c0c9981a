/*
 * Gives typed access to the dialog_not_much_time_left layout under a FrameLayout root: an ad flag,
 * a buy-VIP control, a close button, a get-time control and two texts. inflate builds the tree and
 * passes the root to bind. bind resolves the six children in a fixed order and either returns a
 * fully filled binding or throws naming the first absent id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class DialogNotMuchTimeLeftBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView adFlag;

  @NonNull
  public final RTextView buyVip;

  /**
   * close is the one ImageButton here; adFlag, buyVip and getTime are RTextView, so a layout
   * change that gives any of these ids another widget type makes the lookup's result fail to fit
   * its declared type.
   */
  @NonNull
  public final ImageButton close;

  @NonNull
  public final RTextView getTime;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public DialogNotMuchTimeLeftBinding(@NonNull FrameLayout rootView, @NonNull RTextView adFlag,
      @NonNull RTextView buyVip, @NonNull ImageButton close, @NonNull RTextView getTime,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.adFlag = adFlag;
    this.buyVip = buyVip;
    this.close = close;
    this.getTime = getTime;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotMuchTimeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotMuchTimeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching waits for the addView below, so a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_not_much_time_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotMuchTimeLeftBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it still holds the
    // id that was not found; with adFlag present but close absent, the message names close.
    missingId: {
      id = R.id.adFlag;
      RTextView adFlag = ViewBindings.findChildViewById(rootView, id);
      if (adFlag == null) {
        break missingId;
      }

      id = R.id.buyVip;
      RTextView buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.getTime;
      RTextView getTime = ViewBindings.findChildViewById(rootView, id);
      if (getTime == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, or it throws ClassCastException.
      return new DialogNotMuchTimeLeftBinding((FrameLayout) rootView, adFlag, buyVip, close,
          getTime, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
