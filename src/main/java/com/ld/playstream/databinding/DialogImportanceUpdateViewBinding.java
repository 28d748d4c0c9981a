/*
 * Binds the update dialog layout, whose root is a LinearLayout, to two ImageViews: a close icon
 * and an image. inflate builds the tree and passes it to bind. bind finds close, then image, and
 * returns a binding only if both exist; otherwise it throws naming the first missing id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class DialogImportanceUpdateViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under id close but typed as ImageView, not ImageButton as in the VIP dialogs, so the
   * layout's close view must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView image;

  public DialogImportanceUpdateViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView image) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportanceUpdateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportanceUpdateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_importance_update_view, parent, false);
    // A null parent with true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportanceUpdateViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, unlike the FrameLayout roots of the other dialogs.
      return new DialogImportanceUpdateViewBinding((LinearLayout) rootView, closeIcon, image);
    }
    // For example, a missing image yields a message ending in "id/image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
