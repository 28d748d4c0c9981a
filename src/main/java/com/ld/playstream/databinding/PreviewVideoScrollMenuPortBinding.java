/*
 * Gives typed access to the views of the preview_video_scroll_menu_port layout, so callers can
 * reach its children without their own id lookups. Both inflate methods build the tree from that
 * layout resource and pass its root to bind. bind can also be called directly on a tree inflated
 * elsewhere. It finds each required child by id in a fixed order, casts the root to LinearLayout
 * and passes everything to the constructor, or throws if any child is absent, so a binding is
 * never returned with a view missing. Every field is final and set once in the constructor, so a
 * binding keeps pointing at the views it was built with.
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
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing this
 * layout; the public fields expose the named children directly.
 */
public final class PreviewVideoScrollMenuPortBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind assigns the same object to
   * linearLayout, so both fields refer to one view.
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
   * Not looked up by id: bind stores the root view itself here, so for bindings built by bind this
   * is always identical to rootView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout menuBackgroundLayout;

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
  public final ImageView portTouchModeIcon;

  @NonNull
  public final RFrameLayout portTouchModeIconLayout;

  /**
   * Like portTouchModeIconLayout, this is typed as a class from the com.ruffian widget library
   * rather than a platform layout, so the layout must declare that class or a subclass under this
   * id.
   */
  @NonNull
  public final RLinearLayout portTouchModeLayout;

  @NonNull
  public final TextView portTouchModeText;

  @NonNull
  public final ImageView scrollMenuView;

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

  public PreviewVideoScrollMenuPortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downMenuPressView, @NonNull RecyclerView downMenuRecyclerView,
      @NonNull ImageView downMenuTipView, @NonNull RelativeLayout downMenuView,
      @NonNull View errorTouchView, @NonNull FrameLayout horizontalMenuView,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout menuBackgroundLayout,
      @NonNull ImageView midMenuIcon, @NonNull LinearLayout midMenuLayout,
      @NonNull ImageView midMenuMore, @NonNull RecyclerView midMenuPCRecyclerView,
      @NonNull ImageView midMenuPressView, @NonNull RecyclerView midMenuRecyclerView,
      @NonNull ImageView midMenuTipView, @NonNull TextView midMenuTitle,
      @NonNull LinearLayout midMenuView, @NonNull ImageView portTouchModeIcon,
      @NonNull RFrameLayout portTouchModeIconLayout, @NonNull RLinearLayout portTouchModeLayout,
      @NonNull TextView portTouchModeText, @NonNull ImageView scrollMenuView,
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
    this.midMenuIcon = midMenuIcon;
    this.midMenuLayout = midMenuLayout;
    this.midMenuMore = midMenuMore;
    this.midMenuPCRecyclerView = midMenuPCRecyclerView;
    this.midMenuPressView = midMenuPressView;
    this.midMenuRecyclerView = midMenuRecyclerView;
    this.midMenuTipView = midMenuTipView;
    this.midMenuTitle = midMenuTitle;
    this.midMenuView = midMenuView;
    this.portTouchModeIcon = portTouchModeIcon;
    this.portTouchModeIconLayout = portTouchModeIconLayout;
    this.portTouchModeLayout = portTouchModeLayout;
    this.portTouchModeText = portTouchModeText;
    this.scrollMenuView = scrollMenuView;
    this.upMenuPressView = upMenuPressView;
    this.upMenuRecyclerView = upMenuRecyclerView;
    this.upMenuTipView = upMenuTipView;
    this.upMenuView = upMenuView;
    this.visibleView = visibleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // For a binding from bind this is the same object as the linearLayout field.
    return rootView;
  }

  @NonNull
  public static PreviewVideoScrollMenuPortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout attributes are not applied
    // against any container; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVideoScrollMenuPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing the parent still lets it build layout
    // params for the root from that parent, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.preview_video_scroll_menu_port, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing the exception is thrown after the
    // root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static PreviewVideoScrollMenuPortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing child can be reported.
    int id;
    // The labeled block gives one failure exit: each null lookup breaks out with id still set to
    // the failing id, and only the success path returns from inside it.
    missingId: {
      id = R.id.downMenuPressView;
      // The generic lookup is cast to the declared variable type, so a view of another class under
      // this id throws ClassCastException here instead of reaching the missing-id message.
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

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout; it
      // runs only after the six lookups above succeed, so a missing earlier child is still
      // reported first.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.menuBackgroundLayout;
      FrameLayout menuBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuBackgroundLayout == null) {
        break missingId;
      }

      // Lookups run in field order, so when several children are absent the message names the
      // earliest; for example, with both midMenuIcon and upMenuView missing it names midMenuIcon,
      // which is checked first.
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

      id = R.id.portTouchModeIcon;
      ImageView portTouchModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (portTouchModeIcon == null) {
        break missingId;
      }

      id = R.id.portTouchModeIconLayout;
      RFrameLayout portTouchModeIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (portTouchModeIconLayout == null) {
        break missingId;
      }

      id = R.id.portTouchModeLayout;
      RLinearLayout portTouchModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (portTouchModeLayout == null) {
        break missingId;
      }

      id = R.id.portTouchModeText;
      TextView portTouchModeText = ViewBindings.findChildViewById(rootView, id);
      if (portTouchModeText == null) {
        break missingId;
      }

      id = R.id.scrollMenuView;
      ImageView scrollMenuView = ViewBindings.findChildViewById(rootView, id);
      if (scrollMenuView == null) {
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

      // Reached only when all 26 lookups found their views; rootView is cast again for the first
      // argument, giving the same object already held in linearLayout.
      return new PreviewVideoScrollMenuPortBinding((LinearLayout) rootView, downMenuPressView,
          downMenuRecyclerView, downMenuTipView, downMenuView, errorTouchView, horizontalMenuView,
          linearLayout, menuBackgroundLayout, midMenuIcon, midMenuLayout, midMenuMore,
          midMenuPCRecyclerView, midMenuPressView, midMenuRecyclerView, midMenuTipView,
          midMenuTitle, midMenuView, portTouchModeIcon, portTouchModeIconLayout,
          portTouchModeLayout, portTouchModeText, scrollMenuView, upMenuPressView,
          upMenuRecyclerView, upMenuTipView, upMenuView, visibleView);
    }
    // Reached only via break, so id is the first id whose lookup returned null; getResourceName
    // turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces at bind time as NullPointerException naming the id, never as a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
