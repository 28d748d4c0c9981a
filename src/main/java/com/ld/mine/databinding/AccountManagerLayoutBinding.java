/*
 * Gives typed access to five required children of account_manager_layout, whose LinearLayout root
 * holds a RecyclerView, two LinearLayout containers and two TextViews. inflate builds the tree and
 * hands it to bind. bind checks each id in declaration order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;

public final class AccountManagerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelAccount;

  @NonNull
  public final TextView cancelAccountText;

  @NonNull
  public final LinearLayout exitLogin;

  @NonNull
  public final TextView menuName;

  /**
   * bind returns the RecyclerView as found; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public AccountManagerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelAccount, @NonNull TextView cancelAccountText,
      @NonNull LinearLayout exitLogin, @NonNull TextView menuName,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelAccount = cancelAccount;
    this.cancelAccountText = cancelAccountText;
    this.exitLogin = exitLogin;
    this.menuName = menuName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate step, so when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.account_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountManagerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_account;
      // Each lookup sets id first, so a break leaves id pointing at the view that was not found.
      LinearLayout cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.cancel_account_text;
      TextView cancelAccountText = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountText == null) {
        break missingId;
      }

      id = R.id.exit_login;
      LinearLayout exitLogin = ViewBindings.findChildViewById(rootView, id);
      if (exitLogin == null) {
        break missingId;
      }

      id = R.id.menu_name;
      TextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and every argument has passed its null
      // check by this point.
      return new AccountManagerLayoutBinding((LinearLayout) rootView, cancelAccount,
          cancelAccountText, exitLogin, menuName, recyclerView);
    }
    // Only reachable after a break. For example, a missing recycler_view leaves id at
    // R.id.recycler_view, and the thrown message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
