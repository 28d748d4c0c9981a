/*
 * Binds the dialog_agreement layout: a FrameLayout root holding cancel and confirm RTextViews plus
 * two TextViews for content and description. inflate creates the tree and delegates to bind. bind
 * resolves the four children by id in name order, then either builds the binding or throws an
 * exception naming the first one that is absent.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvConfirm;

  /**
   * tvContent here is a plain TextView, while the keyboard dialog binding declares a field of the
   * same id as an RTextView, so code shared across these layouts cannot assume a single type.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  public DialogAgreementBinding(@NonNull FrameLayout rootView, @NonNull RTextView tvCancel,
      @NonNull RTextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually, and only on request. With a null parent, the root gets no
    // layout params from a container.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // On a missing view, the break carries the failing id out of the block. For example, if only
    // tv_desc is absent, three lookups succeed and the error names tv_desc.
    missingId: {
      id = R.id.tv_cancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a FrameLayout.
      return new DialogAgreementBinding((FrameLayout) rootView, tvCancel, tvConfirm, tvContent,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
