/*
 * Binds the view_state layout, which holds seventeen required child views under its FrameLayout
 * root: text views, an icon, two progress bars, two refresh buttons and several containers.
 * inflate turns the layout resource into a view tree, optionally adds it to a parent, then passes
 * the root to bind. bind resolves every child by ID in a fixed order and throws on the first one
 * that is missing. The resulting object only holds typed references; it sets no text, visibility
 * or listeners, so callers drive all state through these fields.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class ViewStateBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. Unlike the children it is not looked up by
   * ID; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * button, errorDescText, errorTipText, refreshButton, refreshButton2, subTitle and title are
   * RTextView. bind's cast throws ClassCastException if the layout declares a different view class
   * under the matching ID.
   */
  @NonNull
  public final RTextView button;

  @NonNull
  public final LinearLayout container;

  /**
   * Resolved from the ID desc, not description, and typed as a plain TextView unlike the other
   * text fields.
   */
  @NonNull
  public final TextView description;

  /**
   * Resolved from error_desc_tv. errorDescContainer comes from the separate ID
   * error_desc_tv_container, so bind requires both to exist.
   */
  @NonNull
  public final RTextView errorDescText;

  @NonNull
  public final LinearLayout errorDescContainer;

  @NonNull
  public final RTextView errorTipText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final LinearLayout newStyleContainer;

  /**
   * Resolved from progressbar. stateProgressBar is a second, distinct bar bound from
   * state_progress_bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * refreshButton maps to refresh_btn and refreshButton2 to refresh_btn2; bind requires both.
   */
  @NonNull
  public final RTextView refreshButton;

  @NonNull
  public final RTextView refreshButton2;

  @NonNull
  public final FrameLayout shareOffContainer;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final ProgressBar stateProgressBar;

  @NonNull
  public final RTextView subTitle;

  @NonNull
  public final RTextView title;

  public ViewStateBinding(@NonNull FrameLayout rootLayout, @NonNull RTextView button,
      @NonNull LinearLayout container, @NonNull TextView description,
      @NonNull RTextView errorDescText, @NonNull LinearLayout errorDescContainer,
      @NonNull RTextView errorTipText, @NonNull ImageView icon,
      @NonNull LinearLayout loadingContainer, @NonNull LinearLayout newStyleContainer,
      @NonNull ProgressBar progressBar, @NonNull RTextView refreshButton,
      @NonNull RTextView refreshButton2, @NonNull FrameLayout shareOffContainer,
      @NonNull LinearLayout stateContainer, @NonNull ProgressBar stateProgressBar,
      @NonNull RTextView subTitle, @NonNull RTextView title) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.container = container;
    this.description = description;
    this.errorDescText = errorDescText;
    this.errorDescContainer = errorDescContainer;
    this.errorTipText = errorTipText;
    this.icon = icon;
    this.loadingContainer = loadingContainer;
    this.newStyleContainer = newStyleContainer;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.refreshButton2 = refreshButton2;
    this.shareOffContainer = shareOffContainer;
    this.stateContainer = stateContainer;
    this.stateProgressBar = stateProgressBar;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so bind always receives the layout's own root. An
    // attachToParent of true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each ID among the descendants of rootView in the order below, so only the first
   * missing ID is reported. For example, if both refresh_btn and title are absent, the exception
   * names refresh_btn because it is checked earlier.
   */
  @NonNull
  public static ViewStateBinding bind(@NonNull View rootView) {
    RTextView button = (RTextView) ViewBindings.findChildViewById(rootView, R.id.button);
    // The message appends the full resource name from getResourceName, in the form
    // package:id/button, so the failing ID is readable in the stack trace.
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.button)));
    }

    LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.container)));
    }

    TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.desc);
    if (description == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.desc)));
    }

    RTextView errorDescText = (RTextView) ViewBindings.findChildViewById(rootView, R.id.error_desc_tv);
    if (errorDescText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.error_desc_tv)));
    }

    LinearLayout errorDescContainer =
        (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.error_desc_tv_container);
    if (errorDescContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.error_desc_tv_container)));
    }

    RTextView errorTipText = (RTextView) ViewBindings.findChildViewById(rootView, R.id.error_tip_tv);
    if (errorTipText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.error_tip_tv)));
    }

    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.icon)));
    }

    LinearLayout loadingContainer =
        (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.loadingContainer);
    if (loadingContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.loadingContainer)));
    }

    LinearLayout newStyleContainer =
        (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.newStyleContainer);
    if (newStyleContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.newStyleContainer)));
    }

    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressbar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.progressbar)));
    }

    RTextView refreshButton = (RTextView) ViewBindings.findChildViewById(rootView, R.id.refresh_btn);
    if (refreshButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.refresh_btn)));
    }

    RTextView refreshButton2 = (RTextView) ViewBindings.findChildViewById(rootView, R.id.refresh_btn2);
    if (refreshButton2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.refresh_btn2)));
    }

    FrameLayout shareOffContainer =
        (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.shareOffContainer);
    if (shareOffContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.shareOffContainer)));
    }

    LinearLayout stateContainer =
        (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.stateContainer);
    if (stateContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.stateContainer)));
    }

    ProgressBar stateProgressBar =
        (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.state_progress_bar);
    if (stateProgressBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.state_progress_bar)));
    }

    RTextView subTitle = (RTextView) ViewBindings.findChildViewById(rootView, R.id.subTitle);
    if (subTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.subTitle)));
    }

    RTextView title = (RTextView) ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.title)));
    }

    // The root is cast only after all seventeen lookups succeed. A missing child is therefore
    // reported before a root that is not a FrameLayout would raise ClassCastException.
    return new ViewStateBinding((FrameLayout) rootView, button, container, description,
        errorDescText, errorDescContainer, errorTipText, icon, loadingContainer, newStyleContainer,
        progressBar, refreshButton, refreshButton2, shareOffContainer, stateContainer,
        stateProgressBar, subTitle, title);
  }
}
