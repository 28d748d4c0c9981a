/*
 * Typed holder for the app_list layout: a LinearLayout root with eleven required views. These are
 * one Button plus matching install and no_install pairs of FrameLayouts, RecyclerViews,
 * RelativeLayouts, ImageViews and TextViews. inflate inflates without attaching, adds the root to
 * the parent only when asked, and hands it to bind. bind looks up each child under the root in a
 * fixed order and throws NullPointerException naming the first id it cannot find, so a returned
 * binding never holds a null field.
 */
package com.ld.projectcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.projectcore.R;

public final class AppListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btUpload;

  /**
   * installedLayout and noInstallLayout are the two FrameLayouts; each field below likewise has an
   * install and a no_install counterpart.
   */
  @NonNull
  public final FrameLayout installedLayout;

  @NonNull
  public final ImageView ivInstallMore;

  @NonNull
  public final ImageView ivNoInstallMore;

  /**
   * Both RecyclerViews come out of this class with no adapter or layout manager, so the code using
   * the binding must set them before they show anything.
   */
  @NonNull
  public final RecyclerView listInstall;

  @NonNull
  public final RecyclerView listNoInstall;

  @NonNull
  public final FrameLayout noInstallLayout;

  @NonNull
  public final RelativeLayout rlInstallMore;

  @NonNull
  public final RelativeLayout rlNoInstallMore;

  @NonNull
  public final TextView tvInstall;

  @NonNull
  public final TextView tvNoInstall;

  /**
   * Stores the views without any checks; only bind guarantees that every argument was actually
   * found.
   */
  public AppListBinding(@NonNull LinearLayout rootView, @NonNull Button btUpload,
      @NonNull FrameLayout installedLayout, @NonNull ImageView ivInstallMore,
      @NonNull ImageView ivNoInstallMore, @NonNull RecyclerView listInstall,
      @NonNull RecyclerView listNoInstall, @NonNull FrameLayout noInstallLayout,
      @NonNull RelativeLayout rlInstallMore, @NonNull RelativeLayout rlNoInstallMore,
      @NonNull TextView tvInstall, @NonNull TextView tvNoInstall) {
    this.rootView = rootView;
    this.btUpload = btUpload;
    this.installedLayout = installedLayout;
    this.ivInstallMore = ivInstallMore;
    this.ivNoInstallMore = ivNoInstallMore;
    this.listInstall = listInstall;
    this.listNoInstall = listNoInstall;
    this.noInstallLayout = noInstallLayout;
    this.rlInstallMore = rlInstallMore;
    this.rlNoInstallMore = rlNoInstallMore;
    this.tvInstall = tvInstall;
    this.tvNoInstall = tvNoInstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, because there is no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false still lets the inflater use parent for layout params. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that was missing.
      // If both bt_upload and tv_install are absent, only bt_upload is reported.
      id = R.id.bt_upload;
      Button btUpload = ViewBindings.findChildViewById(rootView, id);
      if (btUpload == null) {
        break missingId;
      }

      id = R.id.installed_layout;
      FrameLayout installedLayout = ViewBindings.findChildViewById(rootView, id);
      if (installedLayout == null) {
        break missingId;
      }

      id = R.id.iv_install_more;
      ImageView ivInstallMore = ViewBindings.findChildViewById(rootView, id);
      if (ivInstallMore == null) {
        break missingId;
      }

      id = R.id.iv_no_install_more;
      ImageView ivNoInstallMore = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInstallMore == null) {
        break missingId;
      }

      id = R.id.list_install;
      RecyclerView listInstall = ViewBindings.findChildViewById(rootView, id);
      if (listInstall == null) {
        break missingId;
      }

      id = R.id.list_no_install;
      RecyclerView listNoInstall = ViewBindings.findChildViewById(rootView, id);
      if (listNoInstall == null) {
        break missingId;
      }

      id = R.id.no_install_layout;
      FrameLayout noInstallLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInstallLayout == null) {
        break missingId;
      }

      id = R.id.rl_install_more;
      RelativeLayout rlInstallMore = ViewBindings.findChildViewById(rootView, id);
      if (rlInstallMore == null) {
        break missingId;
      }

      id = R.id.rl_no_install_more;
      RelativeLayout rlNoInstallMore = ViewBindings.findChildViewById(rootView, id);
      if (rlNoInstallMore == null) {
        break missingId;
      }

      id = R.id.tv_install;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tv_no_install;
      TextView tvNoInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInstall == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AppListBinding((LinearLayout) rootView, btUpload, installedLayout, ivInstallMore,
          ivNoInstallMore, listInstall, listNoInstall, noInstallLayout, rlInstallMore,
          rlNoInstallMore, tvInstall, tvNoInstall);
    }
    // The message gives the resource as package:type/entry; a missing list_no_install yields
    // Missing required view with ID: <package>:id/list_no_install.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
