/*
 * Holds direct references to the player control views of the air_control_player_control_view
 * layout, so callers do not repeat id lookups. inflate adds the layout's views into a required
 * parent and then passes that parent to bind, so the binding's root is the caller's parent rather
 * than a new view. bind resolves each child by id in a fixed order. It either builds an instance
 * with all twenty-one views or throws on the first one it cannot find. Every field is final and
 * set only by the constructor, so an instance never changes after it is built.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;

public final class AirControlPlayerControlViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because inflate binds the caller's parent, which can be any ViewGroup,
   * and bind accepts any View.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout basicControls;

  @NonNull
  public final RFrameLayout bottomBar;

  @NonNull
  public final LinearLayout centerControls;

  @NonNull
  public final View controlsBackground;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout extraControls;

  @NonNull
  public final HorizontalScrollView extraControlsScrollView;

  @NonNull
  public final ImageButton fullscreen;

  @NonNull
  public final LinearLayout minimalControls;

  @NonNull
  public final ImageButton minimalFullscreen;

  @NonNull
  public final ImageButton overflowHide;

  @NonNull
  public final ImageButton overflowShow;

  @NonNull
  public final ImageButton playPause;

  @NonNull
  public final TextView position;

  @NonNull
  public final View progressPlaceholder;

  @NonNull
  public final ImageButton repeatToggle;

  @NonNull
  public final ImageButton settings;

  @NonNull
  public final ImageButton shuffle;

  @NonNull
  public final ImageButton subtitle;

  @NonNull
  public final LinearLayout time;

  @NonNull
  public final ImageButton vr;

  public AirControlPlayerControlViewBinding(@NonNull View rootView,
      @NonNull LinearLayout basicControls, @NonNull RFrameLayout bottomBar,
      @NonNull LinearLayout centerControls, @NonNull View controlsBackground,
      @NonNull TextView duration, @NonNull LinearLayout extraControls,
      @NonNull HorizontalScrollView extraControlsScrollView, @NonNull ImageButton fullscreen,
      @NonNull LinearLayout minimalControls, @NonNull ImageButton minimalFullscreen,
      @NonNull ImageButton overflowHide, @NonNull ImageButton overflowShow,
      @NonNull ImageButton playPause, @NonNull TextView position,
      @NonNull View progressPlaceholder, @NonNull ImageButton repeatToggle,
      @NonNull ImageButton settings, @NonNull ImageButton shuffle, @NonNull ImageButton subtitle,
      @NonNull LinearLayout time, @NonNull ImageButton vr) {
    this.rootView = rootView;
    this.basicControls = basicControls;
    this.bottomBar = bottomBar;
    this.centerControls = centerControls;
    this.controlsBackground = controlsBackground;
    this.duration = duration;
    this.extraControls = extraControls;
    this.extraControlsScrollView = extraControlsScrollView;
    this.fullscreen = fullscreen;
    this.minimalControls = minimalControls;
    this.minimalFullscreen = minimalFullscreen;
    this.overflowHide = overflowHide;
    this.overflowShow = overflowShow;
    this.playPause = playPause;
    this.position = position;
    this.progressPlaceholder = progressPlaceholder;
    this.repeatToggle = repeatToggle;
    this.settings = settings;
    this.shuffle = shuffle;
    this.subtitle = subtitle;
    this.time = time;
    this.vr = vr;
  }

  /**
   * Returns the view that was passed to bind. After inflate, this is the parent and not a view
   * created from the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, this one has no attachToParent flag and no overload without a
   * parent. The layout is always inflated straight into parent, so parent must be non-null and
   * ends up holding the control views.
   */
  @NonNull
  public static AirControlPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message parent,
    // before any inflation happens. The annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater.inflate attaches the inflated views to parent. Its
    // return value is ignored because bind searches under parent directly.
    inflater.inflate(R.layout.air_control_player_control_view, parent);
    return bind(parent);
  }

  /**
   * Looks up twenty-one views in order, from exo_basic_controls to exo_vr, and stops at the first
   * one that is missing; views found before it are discarded. For example, if both exo_duration
   * and exo_vr are absent, the exception names only exo_duration, because that lookup runs first.
   */
  @NonNull
  public static AirControlPlayerControlViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every null check breaks out of this labeled block. Reaching the code after it therefore
    // means a view was missing, and id still holds the id that failed.
    missingId: {
      id = R.id.exo_basic_controls;
      LinearLayout basicControls = ViewBindings.findChildViewById(rootView, id);
      if (basicControls == null) {
        break missingId;
      }

      id = R.id.exo_bottom_bar;
      RFrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.exo_center_controls;
      LinearLayout centerControls = ViewBindings.findChildViewById(rootView, id);
      if (centerControls == null) {
        break missingId;
      }

      id = R.id.exo_controls_background;
      View controlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (controlsBackground == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.exo_extra_controls;
      LinearLayout extraControls = ViewBindings.findChildViewById(rootView, id);
      if (extraControls == null) {
        break missingId;
      }

      id = R.id.exo_extra_controls_scroll_view;
      HorizontalScrollView extraControlsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (extraControlsScrollView == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageButton fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.exo_minimal_controls;
      LinearLayout minimalControls = ViewBindings.findChildViewById(rootView, id);
      if (minimalControls == null) {
        break missingId;
      }

      id = R.id.exo_minimal_fullscreen;
      ImageButton minimalFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (minimalFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_overflow_hide;
      ImageButton overflowHide = ViewBindings.findChildViewById(rootView, id);
      if (overflowHide == null) {
        break missingId;
      }

      id = R.id.exo_overflow_show;
      ImageButton overflowShow = ViewBindings.findChildViewById(rootView, id);
      if (overflowShow == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      View progressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (progressPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_repeat_toggle;
      ImageButton repeatToggle = ViewBindings.findChildViewById(rootView, id);
      if (repeatToggle == null) {
        break missingId;
      }

      id = R.id.exo_settings;
      ImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.exo_shuffle;
      ImageButton shuffle = ViewBindings.findChildViewById(rootView, id);
      if (shuffle == null) {
        break missingId;
      }

      id = R.id.exo_subtitle;
      ImageButton subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.exo_time;
      LinearLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.exo_vr;
      ImageButton vr = ViewBindings.findChildViewById(rootView, id);
      if (vr == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The argument order must match the constructor's
      // parameter order, since several adjacent parameters share a type and a swap would still
      // compile.
      return new AirControlPlayerControlViewBinding(rootView, basicControls, bottomBar,
          centerControls, controlsBackground, duration, extraControls, extraControlsScrollView,
          fullscreen, minimalControls, minimalFullscreen, overflowHide, overflowShow, playPause,
          position, progressPlaceholder, repeatToggle, settings, shuffle, subtitle, time, vr);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which makes the
    // message readable. It throws Resources.NotFoundException instead if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
