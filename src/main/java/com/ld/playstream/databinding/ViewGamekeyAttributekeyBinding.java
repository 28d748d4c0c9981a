/*
 * Inflates the view_gamekey_attributekey layout and binds its ConstraintLayout root with three
 * required children: two ImageViews (ivBackground, ivKeyImg) and an AppCompatTextView (tvDesc).
 * The inflate overloads end in bind, which finds them in that order and builds the binding only
 * when all are present, otherwise throwing with the first missing ID.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ViewGamekeyAttributekeyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivKeyImg;

  @NonNull
  public final AppCompatTextView tvDesc;

  public ViewGamekeyAttributekeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivKeyImg,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivKeyImg = ivKeyImg;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGamekeyAttributekeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGamekeyAttributekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root for bind; with attachToParent true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.view_gamekey_attributekey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGamekeyAttributekeyBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here to the throw below, where id, still set to the ID that failed, is
    // turned into its resource name.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_keyImg;
      ImageView ivKeyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyImg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a non-ConstraintLayout root raises ClassCastException.
      return new ViewGamekeyAttributekeyBinding((ConstraintLayout) rootView, ivBackground, ivKeyImg,
          tvDesc);
    }
    // Example: if iv_keyImg and tv_desc are both absent, id is R.id.iv_keyImg on exit, so that is
    // the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
