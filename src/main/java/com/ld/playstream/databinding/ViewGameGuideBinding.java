/*
 * Inflates the view_game_guide layout and binds its RLinearLayout root, a required RCheckBox and
 * two RTextViews for closing and content. The inflate overloads end in bind, which finds the
 * children in order and returns the binding only when all exist, otherwise throwing with the first
 * missing ID. rootView and rootLayout are the same RLinearLayout.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ViewGameGuideBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RCheckBox checkBox;

  @NonNull
  public final RLinearLayout rootLayout;

  @NonNull
  public final RTextView gameGuideClose;

  @NonNull
  public final RTextView gameGuideContent;

  public ViewGameGuideBinding(@NonNull RLinearLayout rootView, @NonNull RCheckBox checkBox,
      @NonNull RLinearLayout rootLayout, @NonNull RTextView gameGuideClose,
      @NonNull RTextView gameGuideContent) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.rootLayout = rootLayout;
    this.gameGuideClose = gameGuideClose;
    this.gameGuideContent = gameGuideContent;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root for bind; attaching is done by hand, so a true
    // flag with a null parent throws.
    View root = inflater.inflate(R.layout.view_game_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared throw, and id always holds the ID tried last.
    missingId: {
      // The checkBox field is filled from R.id.ckb, so its field name and its layout ID differ.
      id = R.id.ckb;
      RCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The cast sits between lookups: a missing checkbox is reported before the root type is
      // checked, but a wrong root type fails before the close and content views are looked for.
      RLinearLayout rootLayout = (RLinearLayout) rootView;

      id = R.id.game_guide_close;
      RTextView gameGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (gameGuideClose == null) {
        break missingId;
      }

      id = R.id.game_guide_content;
      RTextView gameGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (gameGuideContent == null) {
        break missingId;
      }

      return new ViewGameGuideBinding(rootLayout, checkBox, rootLayout,
          gameGuideClose, gameGuideContent);
    }
    // Example: with game_guide_close and game_guide_content both missing, the message names
    // game_guide_close, the first of them looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
