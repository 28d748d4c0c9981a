/*
 * Gives typed access to the single content text view of the game key guide layout. Inflating goes
 * through bind, which throws NullPointerException naming the content id when that child is absent,
 * so contentText is never null.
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

public final class PopGameKeyGuidBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RTextView contentText;

  public PopGameKeyGuidBinding(@NonNull FrameLayout root, @NonNull RTextView contentText) {
    this.root = root;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopGameKeyGuidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGameKeyGuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent afterwards, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pop_game_key_guid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGameKeyGuidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      RTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The root view itself is cast to FrameLayout, so the layout's top element must be one or
      // this throws ClassCastException.
      return new PopGameKeyGuidBinding((FrameLayout) rootView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
