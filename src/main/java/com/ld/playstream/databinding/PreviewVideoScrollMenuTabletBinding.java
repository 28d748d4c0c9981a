/*
 * Gives typed access to the views of the preview_video_scroll_menu_tablet layout, following the
 * same pattern as the port binding. inflate builds the tree from the layout resource and hands its
 * root to bind, and bind may also be called on a tree inflated elsewhere. bind resolves each
 * required child by id in a fixed order and casts the root to LinearLayout. It then either passes
 * every view to the constructor or throws, naming the first absent id. Its set of children differs
 * from the port binding's: it has mid and up cursor mouse and text views and no touch-mode views,
 * and every view type here comes from the platform or AndroidX.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

/**
 * As a ViewBinding its root is reachable through getRoot by code that knows nothing of this
 * layout; all other views are plain public final fields.
 */
public final class PreviewVideoScrollMenuTabletBinding implements ViewBinding {
  /**
   * getRoot returns this; bind passes the same object for linearLayout, so the two fields alias
   * one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView downMenuPressView;

  @NonNull
  public final RecyclerView downMenuRecyclerView;

  @NonNull
  public final ImageView downMenuTipView;

  @NonNull
  public final RelativeLayout downMenuView;

  @NonNull
  public final View errorTouchView;

  @NonNull
  public final FrameLayout horizontalMenuView;

  /**
   * Filled by casting the root rather than by an id lookup, so for bindings built through bind it
   * is the root view itself.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout menuBackgroundLayout;

  /**
   * midCursorMouseView, midCursorTextView, upCursorMouseView and upCursorTextView are required by
   * bind like every other field, so the tablet layout must contain all four ids with matching
   * classes.
   */
  @NonNull
  public final ImageView midCursorMouseView;

  @NonNull
  public final TextView midCursorTextView;

  @NonNull
  public final ImageView midMenuIcon;

  @NonNull
  public final LinearLayout midMenuLayout;

  @NonNull
  public final ImageView midMenuMore;

  @NonNull
  public final RecyclerView midMenuPCRecyclerView;

  @NonNull
  public final ImageView midMenuPressView;

  @NonNull
  public final RecyclerView midMenuRecyclerView;

  @NonNull
  public final ImageView midMenuTipView;

  @NonNull
  public final TextView midMenuTitle;

  @NonNull
  public final LinearLayout midMenuView;

  @NonNull
  public final ImageView scrollMenuView;

  @NonNull
  public final ImageView upCursorMouseView;

  @NonNull
  public final TextView upCursorTextView;

  @NonNull
  public final ImageView upMenuPressView;

  @NonNull
  public final RecyclerView upMenuRecyclerView;

  @NonNull
  public final ImageView upMenuTipView;

  @NonNull
  public final RelativeLayout upMenuView;

  @NonNull
  public final LinearLayout visibleView;

  public PreviewVideoScrollMenuTabletBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downMenuPressView, @NonNull RecyclerView downMenuRecyclerView,
      @NonNull ImageView downMenuTipView, @NonNull RelativeLayout downMenuView,
      @NonNull View errorTouchView, @NonNull FrameLayout horizontalMenuView,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout menuBackgroundLayout,
      @NonNull ImageView midCursorMouseView, @NonNull TextView midCursorTextView,
      @NonNull ImageView midMenuIcon, @NonNull LinearLayout midMenuLayout,
      @NonNull ImageView midMenuMore, @NonNull RecyclerView midMenuPCRecyclerView,
      @NonNull ImageView midMenuPressView, @NonNull RecyclerView midMenuRecyclerView,
      @NonNull ImageView midMenuTipView, @NonNull TextView midMenuTitle,
      @NonNull LinearLayout midMenuView, @NonNull ImageView scrollMenuView,
      @NonNull ImageView upCursorMouseView, @NonNull TextView upCursorTextView,
      @NonNull ImageView upMenuPressView, @NonNull RecyclerView upMenuRecyclerView,
      @NonNull ImageView upMenuTipView, @NonNull RelativeLayout upMenuView,
      @NonNull LinearLayout visibleView) {
    this.rootView = rootView;
    this.downMenuPressView = downMenuPressView;
    this.downMenuRecyclerView = downMenuRecyclerView;
    this.downMenuTipView = downMenuTipView;
    this.downMenuView = downMenuView;
    this.errorTouchView = errorTouchView;
    this.horizontalMenuView = horizontalMenuView;
    this.linearLayout = linearLayout;
    this.menuBackgroundLayout = menuBackgroundLayout;
    this.midCursorMouseView = midCursorMouseView;
    this.midCursorTextView = midCursorTextView;
    this.midMenuIcon = midMenuIcon;
    this.midMenuLayout = midMenuLayout;
    this.midMenuMore = midMenuMore;
    this.midMenuPCRecyclerView = midMenuPCRecyclerView;
    this.midMenuPressView = midMenuPressView;
    this.midMenuRecyclerView = midMenuRecyclerView;
    this.midMenuTipView = midMenuTipView;
    this.midMenuTitle = midMenuTitle;
    this.midMenuView = midMenuView;
    this.scrollMenuView = scrollMenuView;
    this.upCursorMouseView = upCursorMouseView;
    this.upCursorTextView = upCursorTextView;
    this.upMenuPressView = upMenuPressView;
    this.upMenuRecyclerView = upMenuRecyclerView;
    this.upMenuTipView = upMenuTipView;
    this.upMenuView = upMenuView;
    this.visibleView = visibleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // For bindings from bind, identical to linearLayout.
    return rootView;
  }

  @NonNull
  public static PreviewVideoScrollMenuTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params and the root
    // is not attached; the caller places it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVideoScrollMenuTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater never attaches; the parent, if given, only
    // supplies layout params for the root, and attaching happens in the addView call below.
    View root = inflater.inflate(R.layout.preview_video_scroll_menu_tablet, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws with the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static PreviewVideoScrollMenuTabletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing child can be reported.
    int id;
    // Every failure leaves this block by break with id holding the failing id; the only way out
    // without an exception is the return at its end.
    missingId: {
      id = R.id.downMenuPressView;
      // The result is cast to ImageView by the assignment; a different view class under this id
      // would throw ClassCastException here rather than be reported as missing.
      ImageView downMenuPressView = ViewBindings.findChildViewById(rootView, id);
      if (downMenuPressView == null) {
        break missingId;
      }

      id = R.id.downMenuRecyclerView;
      RecyclerView downMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.downMenuTipView;
      ImageView downMenuTipView = ViewBindings.findChildViewById(rootView, id);
      if (downMenuTipView == null) {
        break missingId;
      }

      id = R.id.downMenuView;
      RelativeLayout downMenuView = ViewBindings.findChildViewById(rootView, id);
      if (downMenuView == null) {
        break missingId;
      }

      id = R.id.errorTouchView;
      View errorTouchView = ViewBindings.findChildViewById(rootView, id);
      if (errorTouchView == null) {
        break missingId;
      }

      id = R.id.horizontalMenuView;
      FrameLayout horizontalMenuView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalMenuView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; because this follows the
      // first six lookups, an absent one among them is reported as a missing id before the cast is
      // tried.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.menuBackgroundLayout;
      FrameLayout menuBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuBackgroundLayout == null) {
        break missingId;
      }

      // Checked before the mid menu views, so if midCursorMouseView and midMenuTitle are both
      // absent the message names midCursorMouseView.
      id = R.id.midCursorMouseView;
      ImageView midCursorMouseView = ViewBindings.findChildViewById(rootView, id);
      if (midCursorMouseView == null) {
        break missingId;
      }

      id = R.id.midCursorTextView;
      TextView midCursorTextView = ViewBindings.findChildViewById(rootView, id);
      if (midCursorTextView == null) {
        break missingId;
      }

      id = R.id.midMenuIcon;
      ImageView midMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (midMenuIcon == null) {
        break missingId;
      }

      id = R.id.midMenuLayout;
      LinearLayout midMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (midMenuLayout == null) {
        break missingId;
      }

      id = R.id.midMenuMore;
      ImageView midMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (midMenuMore == null) {
        break missingId;
      }

      id = R.id.midMenuPCRecyclerView;
      RecyclerView midMenuPCRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (midMenuPCRecyclerView == null) {
        break missingId;
      }

      id = R.id.midMenuPressView;
      ImageView midMenuPressView = ViewBindings.findChildViewById(rootView, id);
      if (midMenuPressView == null) {
        break missingId;
      }

      id = R.id.midMenuRecyclerView;
      RecyclerView midMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (midMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.midMenuTipView;
      ImageView midMenuTipView = ViewBindings.findChildViewById(rootView, id);
      if (midMenuTipView == null) {
        break missingId;
      }

      id = R.id.midMenuTitle;
      TextView midMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (midMenuTitle == null) {
        break missingId;
      }

      id = R.id.midMenuView;
      LinearLayout midMenuView = ViewBindings.findChildViewById(rootView, id);
      if (midMenuView == null) {
        break missingId;
      }

      id = R.id.scrollMenuView;
      ImageView scrollMenuView = ViewBindings.findChildViewById(rootView, id);
      if (scrollMenuView == null) {
        break missingId;
      }

      id = R.id.upCursorMouseView;
      ImageView upCursorMouseView = ViewBindings.findChildViewById(rootView, id);
      if (upCursorMouseView == null) {
        break missingId;
      }

      id = R.id.upCursorTextView;
      TextView upCursorTextView = ViewBindings.findChildViewById(rootView, id);
      if (upCursorTextView == null) {
        break missingId;
      }

      id = R.id.upMenuPressView;
      ImageView upMenuPressView = ViewBindings.findChildViewById(rootView, id);
      if (upMenuPressView == null) {
        break missingId;
      }

      id = R.id.upMenuRecyclerView;
      RecyclerView upMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (upMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.upMenuTipView;
      ImageView upMenuTipView = ViewBindings.findChildViewById(rootView, id);
      if (upMenuTipView == null) {
        break missingId;
      }

      id = R.id.upMenuView;
      RelativeLayout upMenuView = ViewBindings.findChildViewById(rootView, id);
      if (upMenuView == null) {
        break missingId;
      }

      id = R.id.visibleView;
      LinearLayout visibleView = ViewBindings.findChildViewById(rootView, id);
      if (visibleView == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeeded; the repeated cast of rootView yields the same
      // object stored in linearLayout.
      return new PreviewVideoScrollMenuTabletBinding((LinearLayout) rootView, downMenuPressView,
          downMenuRecyclerView, downMenuTipView, downMenuView, errorTouchView, horizontalMenuView,
          linearLayout, menuBackgroundLayout, midCursorMouseView, midCursorTextView, midMenuIcon,
          midMenuLayout, midMenuMore, midMenuPCRecyclerView, midMenuPressView, midMenuRecyclerView,
          midMenuTipView, midMenuTitle, midMenuView, scrollMenuView, upCursorMouseView,
          upCursorTextView, upMenuPressView, upMenuRecyclerView, upMenuTipView, upMenuView,
          visibleView);
    }
    // Only a break reaches here, so id is the first failing lookup's id; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at bind time as NullPointerException with that name, so no
    // binding is created with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
