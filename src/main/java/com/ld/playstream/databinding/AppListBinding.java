/*
 * Binds the app_list layout, whose root is a LinearLayout, to typed references for an upload
 * button and two parallel groups of views named install and no_install. Each group has a
 * FrameLayout, a RecyclerView, a more icon, a RelativeLayout and a label. inflate creates the
 * layout without attaching it, optionally adds it to a parent, then calls bind. bind resolves all
 * eleven children by id or throws, naming the first one that is missing.
 */
package com.ld.playstream.databinding;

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

import com.ld.playstream.R;

public final class AppListBinding implements ViewBinding {
  /**
   * The same object that was passed to bind; getRoot returns it with its narrower LinearLayout
   * type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button upload;

  @NonNull
  public final FrameLayout installedLayout;

  @NonNull
  public final ImageView installMore;

  @NonNull
  public final ImageView noInstallMore;

  @NonNull
  public final RecyclerView installList;

  @NonNull
  public final RecyclerView noInstallList;

  @NonNull
  public final FrameLayout noInstallLayout;

  @NonNull
  public final RelativeLayout installMoreLayout;

  @NonNull
  public final RelativeLayout noInstallMoreLayout;

  @NonNull
  public final TextView installText;

  @NonNull
  public final TextView noInstallText;

  /**
   * Field names differ from the layout ids; for example, installMore holds iv_install_more and
   * installList holds list_install. bind supplies the mapping from each id to its field.
   */
  public AppListBinding(@NonNull LinearLayout rootView, @NonNull Button upload,
      @NonNull FrameLayout installedLayout, @NonNull ImageView installMore,
      @NonNull ImageView noInstallMore, @NonNull RecyclerView installList,
      @NonNull RecyclerView noInstallList, @NonNull FrameLayout noInstallLayout,
      @NonNull RelativeLayout installMoreLayout, @NonNull RelativeLayout noInstallMoreLayout,
      @NonNull TextView installText, @NonNull TextView noInstallText) {
    this.rootView = rootView;
    this.upload = upload;
    this.installedLayout = installedLayout;
    this.installMore = installMore;
    this.noInstallMore = noInstallMore;
    this.installList = installList;
    this.noInstallList = noInstallList;
    this.noInstallLayout = noInstallLayout;
    this.installMoreLayout = installMoreLayout;
    this.noInstallMoreLayout = noInstallMoreLayout;
    this.installText = installText;
    this.noInstallText = noInstallText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached root with no parent; the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static AppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps parent's layout parameters for the root without attaching it, so the
    // addView below is the only attach and it cannot happen twice. attachToParent true needs a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the ids alphabetically, bt_upload first and tv_no_install last. That order
   * decides which view an error reports when more than one is missing.
   */
  @NonNull
  public static AppListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_upload;
      Button upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.installed_layout;
      FrameLayout installedLayout = ViewBindings.findChildViewById(rootView, id);
      if (installedLayout == null) {
        break missingId;
      }

      id = R.id.iv_install_more;
      ImageView installMore = ViewBindings.findChildViewById(rootView, id);
      if (installMore == null) {
        break missingId;
      }

      id = R.id.iv_no_install_more;
      ImageView noInstallMore = ViewBindings.findChildViewById(rootView, id);
      if (noInstallMore == null) {
        break missingId;
      }

      id = R.id.list_install;
      RecyclerView installList = ViewBindings.findChildViewById(rootView, id);
      if (installList == null) {
        break missingId;
      }

      id = R.id.list_no_install;
      RecyclerView noInstallList = ViewBindings.findChildViewById(rootView, id);
      if (noInstallList == null) {
        break missingId;
      }

      id = R.id.no_install_layout;
      FrameLayout noInstallLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInstallLayout == null) {
        break missingId;
      }

      id = R.id.rl_install_more;
      RelativeLayout installMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (installMoreLayout == null) {
        break missingId;
      }

      id = R.id.rl_no_install_more;
      RelativeLayout noInstallMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInstallMoreLayout == null) {
        break missingId;
      }

      id = R.id.tv_install;
      TextView installText = ViewBindings.findChildViewById(rootView, id);
      if (installText == null) {
        break missingId;
      }

      id = R.id.tv_no_install;
      TextView noInstallText = ViewBindings.findChildViewById(rootView, id);
      if (noInstallText == null) {
        break missingId;
      }

      // The root cast sits here, after all lookups. A root of the wrong type that still has every
      // id present throws ClassCastException rather than the missing-view error.
      return new AppListBinding((LinearLayout) rootView, upload, installedLayout, installMore,
          noInstallMore, installList, noInstallList, noInstallLayout, installMoreLayout,
          noInstallMoreLayout, installText, noInstallText);
    }
    // id holds whichever lookup broke out of the block, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
