/*
 * Binds the game_key_guide_view layout: a FrameLayout root with a close image, previous and next
 * RTextView buttons, a step image and a ViewPager2. Both inflate overloads build the tree and pass
 * it to bind, which resolves the five children by ID in order. bind either returns the binding or
 * throws naming the first missing ID. The binding adds no listeners and sets no pages, so paging
 * and button handling are left to whoever holds it.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class GameKeyGuideViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RTextView nextBtn;

  @NonNull
  public final RTextView preBtn;

  @NonNull
  public final ImageView step;

  /**
   * No adapter is attached here, so the pager shows no pages until its holder gives it one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public GameKeyGuideViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull RTextView nextBtn, @NonNull RTextView preBtn, @NonNull ImageView step,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.close = close;
    this.nextBtn = nextBtn;
    this.preBtn = preBtn;
    this.step = step;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameKeyGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; when attachToParent is true it must be
   * non-null, since addView is called on it directly.
   */
  @NonNull
  public static GameKeyGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_key_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is close, nextBtn, preBtn, step, view_pager; if step were missing, the first
   * three succeed and id is left at R.id.step for the message.
   */
  @NonNull
  public static GameKeyGuideViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      RTextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.preBtn;
      RTextView preBtn = ViewBindings.findChildViewById(rootView, id);
      if (preBtn == null) {
        break missingId;
      }

      id = R.id.step;
      ImageView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new GameKeyGuideViewBinding((FrameLayout) rootView, close, nextBtn, preBtn, step,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
