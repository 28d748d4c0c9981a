/*
 * Binds the dialog_lang_select_item layout: one required child, langItem, plus the LinearLayout
 * root, which is exposed under two fields. inflate builds the tree from that layout, and bind
 * performs the single lookup.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class DialogLangSelectItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from id langItem as an RTextView.
   */
  @NonNull
  public final RTextView langItem;

  /**
   * The same object as rootView: bind passes the cast root for both fields, so a change made
   * through either one affects that single view.
   */
  @NonNull
  public final LinearLayout container;

  public DialogLangSelectItemBinding(@NonNull LinearLayout rootView, @NonNull RTextView langItem,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.langItem = langItem;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLangSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLangSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; only a true attachToParent adds the root, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_lang_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLangSelectItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // langItem is the only child that is looked up, so it is the only way to reach the
    // missing-view error below.
    missingId: {
      id = R.id.langItem;
      RTextView langItem = ViewBindings.findChildViewById(rootView, id);
      if (langItem == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout. It happens before
      // the constructor call and is separate from the missing-id path.
      LinearLayout container = (LinearLayout) rootView;

      return new DialogLangSelectItemBinding((LinearLayout) rootView, langItem, container);
    }
    // Reports a missing langItem by its full resource name, read from the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
