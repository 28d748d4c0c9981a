/*
 * Binds the dialog_not_much_time_left_main layout, a LinearLayout root holding a buy-VIP text, a
 * close button, a get-time container and two texts. inflate creates the tree and passes the root
 * to bind, which finds the five children in order and returns a binding only if all are present.
 * Otherwise it throws with the resource name of the first one missing.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogNotMuchTimeLeftMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView buyVip;

  @NonNull
  public final ImageButton close;

  /**
   * Unlike the FrameLayout-rooted variants in this package, getTime here is an RLinearLayout
   * rather than an RTextView, so code written for those bindings cannot set text on it directly.
   */
  @NonNull
  public final RLinearLayout getTime;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public DialogNotMuchTimeLeftMainBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView buyVip, @NonNull ImageButton close, @NonNull RLinearLayout getTime,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.buyVip = buyVip;
    this.close = close;
    this.getTime = getTime;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotMuchTimeLeftMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotMuchTimeLeftMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below; asking for it with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_not_much_time_left_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotMuchTimeLeftMainBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's id, so later lookups are skipped
    // and the message names the first gap in this order.
    missingId: {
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
      RLinearLayout getTime = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to LinearLayout, matching this layout's root; another root type throws
      // ClassCastException.
      return new DialogNotMuchTimeLeftMainBinding((LinearLayout) rootView, buyVip, close, getTime,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
