/*
 * Binds the item layout for a new apk upload row, exposing its check and icon images, file name
 * and size texts and the inner ll container. bind searches check, fileName, icon, ll and size in
 * that order. It returns a holder only when all five are found under the LinearLayout root, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.ld.projectcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.projectcore.R;

public final class ItemNewApkUploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView icon;

  /**
   * ll is a child LinearLayout found by id, distinct from rootView.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView size;

  public ItemNewApkUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull TextView fileName, @NonNull ImageView icon, @NonNull LinearLayout ll,
      @NonNull TextView size) {
    this.rootView = rootView;
    this.check = check;
    this.fileName = fileName;
    this.icon = icon;
    this.ll = ll;
    this.size = size;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewApkUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewApkUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens only on the addView line below.
    View root = inflater.inflate(R.layout.item_new_apk_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewApkUploadBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so at any break the variable holds exactly the id
    // that failed.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // All five children must be present, and the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemNewApkUploadBinding((LinearLayout) rootView, check, fileName, icon, ll, size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
