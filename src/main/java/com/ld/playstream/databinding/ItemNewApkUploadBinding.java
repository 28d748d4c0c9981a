/*
 * Binds the item_new_apk_upload layout's check icon, file name, icon, ll container and size text
 * to typed fields under a LinearLayout root. inflate creates the tree and hands it to bind, which
 * can also wrap an existing view. bind finds the five children in order and throws with the first
 * missing one's resource name, so a binding exists only when every view was found.
 */
package com.ld.playstream.databinding;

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

import com.ld.playstream.R;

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
   * Named after its layout ID, ll, and held as a LinearLayout; a different widget type at that ID
   * makes bind throw ClassCastException.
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
    // The parent, if given, only shapes layout parameters here; it is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_apk_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewApkUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run check, fileName, icon, ll, size. If icon and size are both absent, the break
      // happens while id holds R.id.icon, so icon is the one reported and size is never searched.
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

      // All five children were found by this point; the root must be a LinearLayout for the cast
      // to succeed.
      return new ItemNewApkUploadBinding((LinearLayout) rootView, check, fileName, icon, ll, size);
    }
    // getResourceName turns the int ID back into its package:type/entry name, so the exception
    // names the missing view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
