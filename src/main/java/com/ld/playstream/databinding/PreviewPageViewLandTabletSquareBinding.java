/*
 * Wraps the landscape tablet square preview layout. Both inflate methods build the view tree from
 * R.layout.preview_page_view_land_tablet_square and hand its root to bind. bind looks up each
 * required child by id in a fixed order, wraps the two included tip layouts in their own bindings,
 * and stores every result in a final field. The first id that cannot be found stops binding with a
 * NullPointerException naming that id, so an instance returned by bind has every field set.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.SlideFromTopLayout;
import com.prinono.cloud.view.preview.ToolLayoutTablet;

public final class PreviewPageViewLandTabletSquareBinding implements ViewBinding {
  /**
   * Outer FrameLayout of the inflated tree, also returned by getRoot; bind casts whatever view it
   * receives to this type, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout debugInfoContainer;

  @NonNull
  public final ToolLayoutTablet deviceToolLayout;

  @NonNull
  public final FrameLayout layout;

  /**
   * Holds a binding over the included tip layout's root rather than the raw view, so the included
   * layout's children are reached through this object.
   */
  @NonNull
  public final PreviewVipHdTipsBinding previewVipHdTips;

  @NonNull
  public final PreviewVipTipsBinding previewVipTips;

  @NonNull
  public final SlideFromTopLayout slideFromTopLayout;

  @NonNull
  public final LinearLayout slideFromTopLayoutFirst;

  @NonNull
  public final RecyclerView thumbnailRecyclerView;

  @NonNull
  public final TextView touchAreaBottom;

  @NonNull
  public final TextView touchAreaTop;

  @NonNull
  public final FrameLayout viewPCGuidePanel;

  /**
   * Keeps a reference to the stub object found at bind time; the field is final, so a view later
   * inflated from the stub has to be taken from the stub's inflate result, not from this field.
   */
  @NonNull
  public final ViewStub viewRoomPanel;

  /**
   * Only stores the given references and checks nothing, so bind is the path that guarantees all
   * fields come from one tree.
   */
  public PreviewPageViewLandTabletSquareBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout debugInfoContainer, @NonNull ToolLayoutTablet deviceToolLayout,
      @NonNull FrameLayout layout, @NonNull PreviewVipHdTipsBinding previewVipHdTips,
      @NonNull PreviewVipTipsBinding previewVipTips, @NonNull SlideFromTopLayout slideFromTopLayout,
      @NonNull LinearLayout slideFromTopLayoutFirst, @NonNull RecyclerView thumbnailRecyclerView,
      @NonNull TextView touchAreaBottom, @NonNull TextView touchAreaTop,
      @NonNull FrameLayout viewPCGuidePanel, @NonNull ViewStub viewRoomPanel) {
    this.rootView = rootView;
    this.debugInfoContainer = debugInfoContainer;
    this.deviceToolLayout = deviceToolLayout;
    this.layout = layout;
    this.previewVipHdTips = previewVipHdTips;
    this.previewVipTips = previewVipTips;
    this.slideFromTopLayout = slideFromTopLayout;
    this.slideFromTopLayoutFirst = slideFromTopLayoutFirst;
    this.thumbnailRecyclerView = thumbnailRecyclerView;
    this.touchAreaBottom = touchAreaBottom;
    this.touchAreaTop = touchAreaTop;
    this.viewPCGuidePanel = viewPCGuidePanel;
    this.viewRoomPanel = viewRoomPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPageViewLandTabletSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPageViewLandTabletSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // that suit the parent, while the returned view stays the inflated root rather than the
    // parent; attaching is then done by hand only when requested.
    View root = inflater.inflate(R.layout.preview_page_view_land_tablet_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was just attached.
    return bind(root);
  }

  @NonNull
  public static PreviewPageViewLandTabletSquareBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; a failed lookup breaks out of the labeled block
    // with id still holding that id, which the error below reports.
    int id;
    missingId: {
      id = R.id.debugInfoContainer;
      // Each lookup searches only inside rootView, so a view with the same id in some other tree
      // cannot match.
      FrameLayout debugInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoContainer == null) {
        break missingId;
      }

      id = R.id.device_tool_layout;
      ToolLayoutTablet deviceToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceToolLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.preview_vip_hd_tips;
      // The included layout is fetched as a plain View and then bound on its own; that nested bind
      // can throw its own missing-view error if one of the included layout's children is absent.
      View previewVipHdTips = ViewBindings.findChildViewById(rootView, id);
      if (previewVipHdTips == null) {
        break missingId;
      }
      PreviewVipHdTipsBinding binding_previewVipHdTips = PreviewVipHdTipsBinding.bind(previewVipHdTips);

      id = R.id.preview_vip_tips;
      View previewVipTips = ViewBindings.findChildViewById(rootView, id);
      if (previewVipTips == null) {
        break missingId;
      }
      PreviewVipTipsBinding binding_previewVipTips = PreviewVipTipsBinding.bind(previewVipTips);

      id = R.id.slideFromTopLayout;
      SlideFromTopLayout slideFromTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideFromTopLayout == null) {
        break missingId;
      }

      id = R.id.slideFromTopLayoutFirst;
      LinearLayout slideFromTopLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (slideFromTopLayoutFirst == null) {
        break missingId;
      }

      id = R.id.thumbnailRecyclerView;
      RecyclerView thumbnailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailRecyclerView == null) {
        break missingId;
      }

      id = R.id.touchAreaBottom;
      TextView touchAreaBottom = ViewBindings.findChildViewById(rootView, id);
      if (touchAreaBottom == null) {
        break missingId;
      }

      id = R.id.touchAreaTop;
      TextView touchAreaTop = ViewBindings.findChildViewById(rootView, id);
      if (touchAreaTop == null) {
        break missingId;
      }

      id = R.id.viewPCGuidePanel;
      FrameLayout viewPCGuidePanel = ViewBindings.findChildViewById(rootView, id);
      if (viewPCGuidePanel == null) {
        break missingId;
      }

      id = R.id.view_room_panel;
      ViewStub viewRoomPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewRoomPanel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast is unchecked, so the root must be a
      // FrameLayout.
      return new PreviewPageViewLandTabletSquareBinding((FrameLayout) rootView, debugInfoContainer,
          deviceToolLayout, layout, binding_previewVipHdTips, binding_previewVipTips,
          slideFromTopLayout, slideFromTopLayoutFirst, thumbnailRecyclerView, touchAreaBottom,
          touchAreaTop, viewPCGuidePanel, viewRoomPanel);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form. For example,
    // if thumbnailRecyclerView is absent, seven lookups succeed, the eighth breaks, the last four
    // never run, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
