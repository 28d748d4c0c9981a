/*
 * Binds the frag_upload_img layout, a root LinearLayout with an image RecyclerView and an upload
 * button. inflate passes its result to bind. bind returns an instance only when both children are
 * found under the root, and otherwise throws, naming the first one missing.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

/**
 * frag_upload_img.xml struct
 */
public final class FragUploadImgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyImg;

  @NonNull
  public final Button uploadImg;

  public FragUploadImgBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcyImg,
      @NonNull Button uploadImg) {
    this.rootView = rootView;
    this.rcyImg = rcyImg;
    this.uploadImg = uploadImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragUploadImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragUploadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView after inflating with attach set to false, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_upload_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragUploadImgBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that returned
    // null, for example upload_img when only the button is absent.
    missingId: {
      id = R.id.rcy_img;
      RecyclerView rcyImg = ViewBindings.findChildViewById(rootView, id);
      if (rcyImg == null) {
        break missingId;
      }

      id = R.id.upload_img;
      Button uploadImg = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the cast expects a LinearLayout root.
      return new FragUploadImgBinding((LinearLayout) rootView, rcyImg, uploadImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
