/*
 * Holds typed references to the views of the verify_code_dialog_layout resource. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or hand an
 * already inflated root to bind directly. bind looks up six child views by id in a fixed order. If
 * any is missing, it throws a NullPointerException naming the first id it cannot find, so an
 * instance built by bind has every field set.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;

public final class VerifyCodeDialogLayoutBinding implements ViewBinding {
  /**
   * The view that bind received, kept under its FrameLayout type; getRoot returns this same view
   * for the caller to attach or show.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final FrameLayout loadingProgress;

  @NonNull
  public final TextView phoneDesc;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final EditText verifyCodeEt;

  @NonNull
  public final GridView verifyCodeGrid;

  public VerifyCodeDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeImg, @NonNull FrameLayout loadingProgress,
      @NonNull TextView phoneDesc, @NonNull TextView timeTv, @NonNull EditText verifyCodeEt,
      @NonNull GridView verifyCodeGrid) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.loadingProgress = loadingProgress;
    this.phoneDesc = phoneDesc;
    this.timeTv = timeTv;
    this.verifyCodeEt = verifyCodeEt;
    this.verifyCodeGrid = verifyCodeGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params that suit that
    // parent; attaching happens separately below, and attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.verify_code_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id is assigned
    // before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      FrameLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.phone_desc;
      TextView phoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (phoneDesc == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.verify_code_et;
      EditText verifyCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEt == null) {
        break missingId;
      }

      id = R.id.verify_code_grid;
      GridView verifyCodeGrid = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeGrid == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout, for example when bind is handed the root of another layout.
      return new VerifyCodeDialogLayoutBinding((FrameLayout) rootView, closeImg, loadingProgress,
          phoneDesc, timeTv, verifyCodeEt, verifyCodeGrid);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name,
    // so the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
