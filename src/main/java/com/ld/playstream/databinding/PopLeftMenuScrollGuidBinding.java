/*
 * Holds the one content text view of the left-menu scroll guide layout, found under a FrameLayout
 * root. Both inflate overloads pass through bind, so the same missing-view check guards every
 * construction path.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class PopLeftMenuScrollGuidBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RTextView contentText;

  public PopLeftMenuScrollGuidBinding(@NonNull FrameLayout root, @NonNull RTextView contentText) {
    this.root = root;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopLeftMenuScrollGuidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLeftMenuScrollGuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated view rather than the parent.
    // Attaching is then done explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_left_menu_scroll_guid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLeftMenuScrollGuidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView, so the content id must belong to a descendant.
      // If it is not found, the block exits and the id is reported by its resource name.
      id = R.id.content;
      RTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new PopLeftMenuScrollGuidBinding((FrameLayout) rootView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
