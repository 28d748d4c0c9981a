/*
 * Binds one select_mnq_item view tree: a FrameLayout root with two RTextViews, a FlagTextView and
 * an ImageView. inflate builds the tree from the layout and passes it to bind, which resolves the
 * four children in order and throws on the first one it cannot find.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.FlagTextView;
import com.ruffian.library.widget.RTextView;

public final class SelectMnqItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView installButton;

  @NonNull
  public final RTextView installName;

  @NonNull
  public final FlagTextView mnqName;

  @NonNull
  public final ImageView selectImage;

  public SelectMnqItemBinding(@NonNull FrameLayout rootView, @NonNull RTextView installButton,
      @NonNull RTextView installName, @NonNull FlagTextView mnqName,
      @NonNull ImageView selectImage) {
    this.rootView = rootView;
    this.installButton = installButton;
    this.installName = installName;
    this.mnqName = mnqName;
    this.selectImage = selectImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMnqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMnqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params while attachToRoot stays false. Attaching happens only
    // through addView below, which requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.select_mnq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMnqItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Here id is written only inside each failing branch, and every break is preceded by an
      // assignment, so id is always set when read after the block. If install_btn and install_name
      // resolve but mnq_name does not, id becomes R.id.mnq_name.
      RTextView installButton = ViewBindings.findChildViewById(rootView, R.id.install_btn);
      if (installButton == null) {
        id = R.id.install_btn;
        break missingId;
      }

      RTextView installName = ViewBindings.findChildViewById(rootView, R.id.install_name);
      if (installName == null) {
        id = R.id.install_name;
        break missingId;
      }

      FlagTextView mnqName = ViewBindings.findChildViewById(rootView, R.id.mnq_name);
      if (mnqName == null) {
        id = R.id.mnq_name;
        break missingId;
      }

      ImageView selectImage = ViewBindings.findChildViewById(rootView, R.id.select_img);
      if (selectImage == null) {
        id = R.id.select_img;
        break missingId;
      }

      // Only reached when all four views exist, and the root must be a FrameLayout for the cast.
      return new SelectMnqItemBinding((FrameLayout) rootView, installButton, installName, mnqName,
          selectImage);
    }
    // The missing id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
