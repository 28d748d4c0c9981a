/*
 * Wraps a QR code view so callers get its inner QR block, its toolbar, back image, QR image, and
 * title and description texts as typed fields. Both inflate overloads go through bind. bind
 * resolves six children by id in a fixed order, and it also stores the root under a second name.
 * The first missing child stops the binding with an exception naming that id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ViewAcQrCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by id, distinct from the root held in rootView and container.
   */
  @NonNull
  public final ConstraintLayout qrCodeLayout;

  /**
   * Same object as rootView; bind fills it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final ImageView qrCodeImage;

  /**
   * A ConstraintLayout child found by the qr_toolbar id, not a toolbar widget.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final TextView qrCodeDescription;

  public ViewAcQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout qrCodeLayout, @NonNull ConstraintLayout container,
      @NonNull ImageView backButtonImage, @NonNull ImageView qrCodeImage,
      @NonNull ConstraintLayout toolbar, @NonNull TextView guideTitle,
      @NonNull TextView qrCodeDescription) {
    this.rootView = rootView;
    this.qrCodeLayout = qrCodeLayout;
    this.container = container;
    this.backButtonImage = backButtonImage;
    this.qrCodeImage = qrCodeImage;
    this.toolbar = toolbar;
    this.guideTitle = guideTitle;
    this.qrCodeDescription = qrCodeDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAcQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAcQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params. When attachToParent is true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.view_ac_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAcQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.qr_cl_qrcode;
      // The generic lookup returns the found view as ConstraintLayout; null means no child has
      // this id, which goes to the error path.
      ConstraintLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      // Comes right after the first lookup, so a root of another type throws ClassCastException
      // before the back image is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.qr_iv_back_button;
      ImageView backButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (backButtonImage == null) {
        break missingId;
      }

      id = R.id.qr_iv_qrcode;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.qr_toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.qr_tv_guide_title;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.qr_tv_qrcode_des;
      TextView qrCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeDescription == null) {
        break missingId;
      }

      return new ViewAcQrCodeBinding((ConstraintLayout) rootView, qrCodeLayout, container,
          backButtonImage, qrCodeImage, toolbar, guideTitle, qrCodeDescription);
    }
    // For example, when qr_toolbar is missing, the fourth lookup breaks and the message ends in
    // "id/qr_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
