/*
 * Wraps the preview_input_view layout, whose root is itself a WindowInputKeyLayout, so the holder
 * exposes that one view under two names; inflate creates it and bind only casts it.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.WindowInputKeyLayout;

public final class PreviewInputViewBinding implements ViewBinding {
  @NonNull
  public final WindowInputKeyLayout rootView;

  @NonNull
  public final WindowInputKeyLayout inputLayout;

  public PreviewInputViewBinding(@NonNull WindowInputKeyLayout rootView,
      @NonNull WindowInputKeyLayout inputLayout) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public WindowInputKeyLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is added to it afterwards
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static PreviewInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewInputViewBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView, before any cast
    // is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    WindowInputKeyLayout inputLayout = (WindowInputKeyLayout) rootView;

    return new PreviewInputViewBinding((WindowInputKeyLayout) rootView, inputLayout);
  }
}
