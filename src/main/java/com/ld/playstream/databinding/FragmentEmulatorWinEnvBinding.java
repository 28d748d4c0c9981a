/*
 * Binds fragment_emulator_win_env, a root LinearLayout with a guide image, an open_in_browse text
 * and two title texts. inflate loads the layout and passes the root to bind. bind looks up
 * guide_image, open_in_browse, title and title2 in that order, and hands all four to the
 * constructor only when each is found. The instance holds nothing beyond these final view
 * references.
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

public final class FragmentEmulatorWinEnvBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView openInBrowse;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  public FragmentEmulatorWinEnvBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideImage, @NonNull TextView openInBrowse, @NonNull TextView title,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.openInBrowse = openInBrowse;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmulatorWinEnvBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and does not attach, so the caller adds
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmulatorWinEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, with the inflater's attach set to false, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_emulator_win_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmulatorWinEnvBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out with id still set. A layout lacking only title2 passes three
    // checks and then reports title2.
    missingId: {
      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.open_in_browse;
      TextView openInBrowse = ViewBindings.findChildViewById(rootView, id);
      if (openInBrowse == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentEmulatorWinEnvBinding((LinearLayout) rootView, guideImage, openInBrowse,
          title, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
