/*
 * Wraps the preview_page_control_tips layout, a lone TextView, so callers can reach the tip text
 * through a typed field; inflate builds the view and bind casts it.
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

public final class PreviewPageControlTipsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Refers to the same TextView as rootView.
   */
  @NonNull
  public final TextView tipsText;

  public PreviewPageControlTipsBinding(@NonNull TextView rootView, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPageControlTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root itself if
   * attachToParent is set; that case needs a non-null parent.
   */
  @NonNull
  public static PreviewPageControlTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_page_control_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPageControlTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root is all bind does; a root that is not a TextView throws ClassCastException.
    TextView tipsText = (TextView) rootView;

    return new PreviewPageControlTipsBinding((TextView) rootView, tipsText);
  }
}
