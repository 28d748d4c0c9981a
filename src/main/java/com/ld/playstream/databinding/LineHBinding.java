/*
 * Binds the line_h layout, which has no child views referenced. inflate builds the tree and bind
 * keeps only the root as a plain View.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;

public final class LineHBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LineHBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineHBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before any binding object is created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no cast, so any View is accepted as the root.
    return new LineHBinding(rootView);
  }
}
