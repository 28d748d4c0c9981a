/*
 * Binds the view_video_status layout: a FrameLayout root with two TextViews, button and text, and
 * an SVGAImageView with ID video_status_svga. inflate builds the tree, optionally attaches it,
 * then calls bind. bind resolves the three children in order and throws on the first missing one.
 * The object only holds references; playing the animation or setting text is left to callers.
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
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewVideoStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Typed as a plain TextView here, while the binding for view_state casts the same ID button to
   * RTextView. Each binding casts to the view class its own layout declares.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView text;

  /**
   * Resolved from video_status_svga. The cast requires the layout to declare an SVGAImageView or a
   * subclass there.
   */
  @NonNull
  public final SVGAImageView videoStatusSvga;

  public ViewVideoStatusBinding(@NonNull FrameLayout rootLayout, @NonNull TextView button,
      @NonNull TextView text, @NonNull SVGAImageView videoStatusSvga) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.text = text;
    this.videoStatusSvga = videoStatusSvga;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewVideoStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind always gets this layout's root. An attachToParent of true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_video_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoStatusBinding bind(@NonNull View rootView) {
    // Lookups run button, text, then video_status_svga. If several are missing, the exception
    // names button.
    TextView button = (TextView) ViewBindings.findChildViewById(rootView, R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.button)));
    }

    TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.text)));
    }

    SVGAImageView videoStatusSvga =
        (SVGAImageView) ViewBindings.findChildViewById(rootView, R.id.video_status_svga);
    if (videoStatusSvga == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.video_status_svga)));
    }

    // The root cast comes last, so missing children are reported before a root of the wrong class.
    return new ViewVideoStatusBinding((FrameLayout) rootView, button, text, videoStatusSvga);
  }
}
