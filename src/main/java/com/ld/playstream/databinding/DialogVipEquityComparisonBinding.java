/*
 * Wraps the dialog_vip_equity_comparison layout, exposing its RLinearLayout root and two children,
 * autoBuyClose and title. inflate builds the tree and passes its root to bind. bind finds the
 * children by id and throws an exception naming the first id it cannot find.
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
import com.ruffian.library.widget.RLinearLayout;

public final class DialogVipEquityComparisonBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView autoBuyClose;

  @NonNull
  public final TextView title;

  public DialogVipEquityComparisonBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView autoBuyClose, @NonNull TextView title) {
    this.rootView = rootView;
    this.autoBuyClose = autoBuyClose;
    this.title = title;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipEquityComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipEquityComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_equity_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be an RLinearLayout for the cast in the constructor call to succeed.
   */
  @NonNull
  public static DialogVipEquityComparisonBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The field autoBuyClose is found under the id auto_buy_close; if both children are missing,
      // auto_buy_close is reported because it is searched first.
      id = R.id.auto_buy_close;
      ImageView autoBuyClose = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogVipEquityComparisonBinding((RLinearLayout) rootView, autoBuyClose, title);
    }
    // Only a break gets here, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
