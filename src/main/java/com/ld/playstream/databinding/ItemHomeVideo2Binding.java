/*
 * Gives typed access to the 25 child views of the item_home_video2 layout, including a video view,
 * a status view, title and setting views, info flags, share and newly-added markers, plus the
 * ConstraintLayout root. inflate builds the tree from the layout resource, attaches it to parent
 * only on request, then calls bind. bind can also run on an existing tree, such as a recycled
 * item. It resolves each ID in a fixed order and throws with the first missing view's resource
 * name, so a constructed binding never holds a null field.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ld.projectcore.view.TextViewGradient;
import com.prinono.cloud.view.home.VideoStatusHomeItemView;
import com.prinono.cloud.view.preview.MyVideoView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class ItemHomeVideo2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the library's RView, so the view at R.id.border_view_win must be that class or one of
   * its subclasses for bind to succeed.
   */
  @NonNull
  public final RView borderViewWin;

  @NonNull
  public final FrameLayout bottomTitle;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView infoFlag;

  /**
   * infoFlag1 and infoFlag2 come from the IDs info_flag_1 and info_flag_2; the digits follow the
   * IDs, not any position in the layout.
   */
  @NonNull
  public final TextView infoFlag1;

  @NonNull
  public final TextView infoFlag2;

  @NonNull
  public final LinearLayout infoFlagContainer;

  @NonNull
  public final FrameLayout infoFlagRoot;

  @NonNull
  public final ImageButton itemSettingBig;

  @NonNull
  public final FrameLayout itemSettingSmall;

  @NonNull
  public final RTextView itemTitleBig;

  @NonNull
  public final TextViewGradient itemTitleSmall;

  /**
   * Unlike most fields here, mainContainer's ID is itself camelCase, so it is looked up as
   * R.id.mainContainer.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout nameContainer;

  @NonNull
  public final RLinearLayout newlyAddedLayout;

  @NonNull
  public final TextView newlyAddedTv;

  @NonNull
  public final FrameLayout shareFlag;

  /**
   * Held as a plain View, so any view type at R.id.share_tips_red_point is accepted without a cast
   * failure.
   */
  @NonNull
  public final View shareTipsRedPoint;

  @NonNull
  public final LinearLayout titleBig;

  @NonNull
  public final FrameLayout titleSmall;

  @NonNull
  public final ImageView tool;

  /**
   * Typed as MyVideoView, which is imported from another package; bind needs the view at
   * R.id.video to be that type.
   */
  @NonNull
  public final MyVideoView video;

  @NonNull
  public final RImageView videoBg;

  @NonNull
  public final VideoStatusHomeItemView videoStatusView;

  @NonNull
  public final FrameLayout wrapper;

  /**
   * The constructor stores the references it is given and checks nothing itself; bind confirms
   * that every view exists before calling it.
   */
  public ItemHomeVideo2Binding(@NonNull ConstraintLayout rootView, @NonNull RView borderViewWin,
      @NonNull FrameLayout bottomTitle, @NonNull FrameLayout contentLayout,
      @NonNull ImageView infoFlag, @NonNull TextView infoFlag1, @NonNull TextView infoFlag2,
      @NonNull LinearLayout infoFlagContainer, @NonNull FrameLayout infoFlagRoot,
      @NonNull ImageButton itemSettingBig, @NonNull FrameLayout itemSettingSmall,
      @NonNull RTextView itemTitleBig, @NonNull TextViewGradient itemTitleSmall,
      @NonNull FrameLayout mainContainer, @NonNull FrameLayout nameContainer,
      @NonNull RLinearLayout newlyAddedLayout, @NonNull TextView newlyAddedTv,
      @NonNull FrameLayout shareFlag, @NonNull View shareTipsRedPoint,
      @NonNull LinearLayout titleBig, @NonNull FrameLayout titleSmall, @NonNull ImageView tool,
      @NonNull MyVideoView video, @NonNull RImageView videoBg,
      @NonNull VideoStatusHomeItemView videoStatusView, @NonNull FrameLayout wrapper) {
    this.rootView = rootView;
    this.borderViewWin = borderViewWin;
    this.bottomTitle = bottomTitle;
    this.contentLayout = contentLayout;
    this.infoFlag = infoFlag;
    this.infoFlag1 = infoFlag1;
    this.infoFlag2 = infoFlag2;
    this.infoFlagContainer = infoFlagContainer;
    this.infoFlagRoot = infoFlagRoot;
    this.itemSettingBig = itemSettingBig;
    this.itemSettingSmall = itemSettingSmall;
    this.itemTitleBig = itemTitleBig;
    this.itemTitleSmall = itemTitleSmall;
    this.mainContainer = mainContainer;
    this.nameContainer = nameContainer;
    this.newlyAddedLayout = newlyAddedLayout;
    this.newlyAddedTv = newlyAddedTv;
    this.shareFlag = shareFlag;
    this.shareTipsRedPoint = shareTipsRedPoint;
    this.titleBig = titleBig;
    this.titleSmall = titleSmall;
    this.tool = tool;
    this.video = video;
    this.videoBg = videoBg;
    this.videoStatusView = videoStatusView;
    this.wrapper = wrapper;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers can use ConstraintLayout methods
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout parameters from, so the
    // root's layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control, while a non-null parent still
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.item_home_video2, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs. bind only reads the tree, so this order does not
      // change which views it finds.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVideo2Binding bind(@NonNull View rootView) {
    int id;
    // Every step sets id first and breaks out on null, so after the block id always names the view
    // that was missing. Lookups stop at the first gap, and later IDs are never checked.
    missingId: {
      id = R.id.border_view_win;
      // The lookup searches the views under rootView, not rootView itself. Its generic result is
      // cast to RView on assignment, so a view of the wrong type at this ID throws
      // ClassCastException.
      RView borderViewWin = ViewBindings.findChildViewById(rootView, id);
      if (borderViewWin == null) {
        break missingId;
      }

      id = R.id.bottom_title;
      FrameLayout bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.info_flag;
      ImageView infoFlag = ViewBindings.findChildViewById(rootView, id);
      if (infoFlag == null) {
        break missingId;
      }

      // Snake-case IDs map to camelCase fields, so info_flag_1 becomes infoFlag1. Renaming an ID
      // in the layout changes both the constant used here and the field name.
      id = R.id.info_flag_1;
      TextView infoFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (infoFlag1 == null) {
        break missingId;
      }

      id = R.id.info_flag_2;
      TextView infoFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (infoFlag2 == null) {
        break missingId;
      }

      id = R.id.info_flag_container;
      LinearLayout infoFlagContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoFlagContainer == null) {
        break missingId;
      }

      id = R.id.info_flag_root;
      FrameLayout infoFlagRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoFlagRoot == null) {
        break missingId;
      }

      // The setting views differ in type: the big one is an ImageButton and the small one is a
      // FrameLayout, so each ID must keep that widget type in the layout.
      id = R.id.item_setting_big;
      ImageButton itemSettingBig = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingBig == null) {
        break missingId;
      }

      id = R.id.item_setting_small;
      FrameLayout itemSettingSmall = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingSmall == null) {
        break missingId;
      }

      id = R.id.item_title_big;
      RTextView itemTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleBig == null) {
        break missingId;
      }

      // itemTitleSmall must be a TextViewGradient, while itemTitleBig above is the library's
      // RTextView; each lookup enforces its own type.
      id = R.id.item_title_small;
      TextViewGradient itemTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleSmall == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.name_container;
      FrameLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.newly_added_layout;
      RLinearLayout newlyAddedLayout = ViewBindings.findChildViewById(rootView, id);
      if (newlyAddedLayout == null) {
        break missingId;
      }

      id = R.id.newly_added_tv;
      TextView newlyAddedTv = ViewBindings.findChildViewById(rootView, id);
      if (newlyAddedTv == null) {
        break missingId;
      }

      id = R.id.share_flag;
      FrameLayout shareFlag = ViewBindings.findChildViewById(rootView, id);
      if (shareFlag == null) {
        break missingId;
      }

      id = R.id.share_tips_red_point;
      // No cast beyond View is applied, so this step fails only when the ID is absent.
      View shareTipsRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (shareTipsRedPoint == null) {
        break missingId;
      }

      id = R.id.title_big;
      LinearLayout titleBig = ViewBindings.findChildViewById(rootView, id);
      if (titleBig == null) {
        break missingId;
      }

      id = R.id.title_small;
      FrameLayout titleSmall = ViewBindings.findChildViewById(rootView, id);
      if (titleSmall == null) {
        break missingId;
      }

      id = R.id.tool;
      ImageView tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.video;
      MyVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_bg;
      RImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // VideoStatusHomeItemView is looked up like any other child; bind does not configure it or
      // the video view above.
      id = R.id.video_status_view;
      VideoStatusHomeItemView videoStatusView = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusView == null) {
        break missingId;
      }

      // wrapper is the last lookup, so it is reported missing only when all 24 earlier views were
      // found.
      id = R.id.wrapper;
      FrameLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ItemHomeVideo2Binding((ConstraintLayout) rootView, borderViewWin, bottomTitle,
          contentLayout, infoFlag, infoFlag1, infoFlag2, infoFlagContainer, infoFlagRoot,
          itemSettingBig, itemSettingSmall, itemTitleBig, itemTitleSmall, mainContainer,
          nameContainer, newlyAddedLayout, newlyAddedTv, shareFlag, shareTipsRedPoint, titleBig,
          titleSmall, tool, video, videoBg, videoStatusView, wrapper);
    }
    // For example, if info_flag_2 is the first absent view, id is R.id.info_flag_2, and the
    // message ends with its full resource name, in the form package:id/info_flag_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
