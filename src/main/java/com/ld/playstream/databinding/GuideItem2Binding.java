/*
 * Gives typed access to the views of the guide_item2 layout. The inflate overloads build the view
 * tree and pass its root to bind. bind finds each required child by id and stops at the first one
 * it cannot find. It then either returns a binding with every field set or throws, naming that
 * child's resource. The binding keeps no state beyond the final view references set in the
 * constructor.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class GuideItem2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView copyText;

  @NonNull
  public final TextView guideBtn;

  @NonNull
  public final TextView guideDesc1;

  @NonNull
  public final TextView guideDesc2;

  @NonNull
  public final LinearLayout guideDesc2Container;

  @NonNull
  public final TextView guideDesc3;

  @NonNull
  public final ImageView guideImg;

  @NonNull
  public final TextView scanLogin;

  public GuideItem2Binding(@NonNull FrameLayout rootView, @NonNull RTextView copyText,
      @NonNull TextView guideBtn, @NonNull TextView guideDesc1, @NonNull TextView guideDesc2,
      @NonNull LinearLayout guideDesc2Container, @NonNull TextView guideDesc3,
      @NonNull ImageView guideImg, @NonNull TextView scanLogin) {
    this.rootView = rootView;
    this.copyText = copyText;
    this.guideBtn = guideBtn;
    this.guideDesc1 = guideDesc1;
    this.guideDesc2 = guideDesc2;
    this.guideDesc2Container = guideDesc2Container;
    this.guideDesc3 = guideDesc3;
    this.guideImg = guideImg;
    this.scanLogin = scanLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the root are not turned into LayoutParams, so
    // the container that adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while the attach is done separately below. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.guide_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItem2Binding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.copy_text;
      // The result type is inferred from the variable. A view of the wrong class at this id, such
      // as a plain TextView where RTextView is declared, throws ClassCastException instead of
      // counting as missing.
      RTextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.guide_btn;
      TextView guideBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.guide_desc_1;
      TextView guideDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (guideDesc1 == null) {
        break missingId;
      }

      id = R.id.guide_desc_2;
      TextView guideDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (guideDesc2 == null) {
        break missingId;
      }

      id = R.id.guide_desc_2_container;
      LinearLayout guideDesc2Container = ViewBindings.findChildViewById(rootView, id);
      if (guideDesc2Container == null) {
        break missingId;
      }

      id = R.id.guide_desc_3;
      TextView guideDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (guideDesc3 == null) {
        break missingId;
      }

      id = R.id.guide_img;
      ImageView guideImg = ViewBindings.findChildViewById(rootView, id);
      if (guideImg == null) {
        break missingId;
      }

      id = R.id.scan_login;
      TextView scanLogin = ViewBindings.findChildViewById(rootView, id);
      if (scanLogin == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new GuideItem2Binding((FrameLayout) rootView, copyText, guideBtn, guideDesc1,
          guideDesc2, guideDesc2Container, guideDesc3, guideImg, scanLogin);
    }
    // id still holds the last id tried. If guide_btn is absent, the message reads "Missing
    // required view with ID: " followed by a name of the form package:id/guide_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
