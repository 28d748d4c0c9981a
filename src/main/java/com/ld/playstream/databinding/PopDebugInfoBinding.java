/*
 * Wraps the pop_debug_info layout: a FrameLayout root and three TextViews named content,
 * mobileLowPicMod and testSpeed. Both inflate overloads finish in bind, which checks content, then
 * mobileLowPicMod, then testSpeed. It builds the binding only when all three exist, and otherwise
 * throws NullPointerException with the first missing resource name.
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

public final class PopDebugInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView mobileLowPicMod;

  /**
   * Holds the same FrameLayout as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView testSpeed;

  public PopDebugInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView content,
      @NonNull TextView mobileLowPicMod, @NonNull FrameLayout root, @NonNull TextView testSpeed) {
    this.rootView = rootView;
    this.content = content;
    this.mobileLowPicMod = mobileLowPicMod;
    this.root = root;
    this.testSpeed = testSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_debug_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDebugInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mobileLowPicMod;
      TextView mobileLowPicMod = ViewBindings.findChildViewById(rootView, id);
      if (mobileLowPicMod == null) {
        break missingId;
      }

      // The root cast sits between lookups but leaves id unchanged, so it cannot produce the
      // missing-ID message; a wrong root type fails with ClassCastException instead.
      FrameLayout root = (FrameLayout) rootView;

      // Example: with content and mobileLowPicMod present but testSpeed absent, id becomes
      // R.id.testSpeed here and that name appears in the thrown message.
      id = R.id.testSpeed;
      TextView testSpeed = ViewBindings.findChildViewById(rootView, id);
      if (testSpeed == null) {
        break missingId;
      }

      return new PopDebugInfoBinding((FrameLayout) rootView, content, mobileLowPicMod, root,
          testSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
