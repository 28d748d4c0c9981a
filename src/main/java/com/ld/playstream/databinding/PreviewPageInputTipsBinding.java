/*
 * Wraps the preview_page_input_tips layout, which is one TextView, in a holder; inflate creates it
 * and bind casts the root without any child lookup.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;

public final class PreviewPageInputTipsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Same object as rootView under a second name.
   */
  @NonNull
  public final TextView inputTipsText;

  public PreviewPageInputTipsBinding(@NonNull TextView rootView,
      @NonNull TextView inputTipsText) {
    this.rootView = rootView;
    this.inputTipsText = inputTipsText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPageInputTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so parent only shapes the layout params, then adds the root on
   * request; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static PreviewPageInputTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_page_input_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPageInputTipsBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before the
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView inputTipsText = (TextView) rootView;

    return new PreviewPageInputTipsBinding((TextView) rootView, inputTipsText);
  }
}
