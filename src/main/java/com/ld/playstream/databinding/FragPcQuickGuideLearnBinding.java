/*
 * Gives typed access to twelve views below the FrameLayout root of the frag_pc_quick_guide_learn
 * layout. inflate builds the tree unattached, optionally adds it to a parent, and hands the root
 * to bind. bind resolves the twelve ids one after another and keeps the current id in a local, so
 * a failed lookup leaves the labelled block and the exception names that id. The root is cast and
 * the binding built only after every lookup succeeds.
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

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.ScrollBarMenuViewVertical;
import com.prinono.cloud.view.preview.VirtualMenuWinLand;
import com.prinono.cloud.view.preview.guide.PCGuidStudyPanel;
import com.ruffian.library.widget.RTextView;

public final class FragPcQuickGuideLearnBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ScrollBarMenuViewVertical barScrollMenuLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout contentContainerInner;

  @NonNull
  public final ImageView cursorView;

  /**
   * Typed as plain View, so any view class at fill_right satisfies bind, and callers get only View
   * methods.
   */
  @NonNull
  public final View fillRight;

  /**
   * Uses RTextView from the imported widget library, so the view at gone_text must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RTextView goneText;

  @NonNull
  public final ImageView guideContentImg;

  @NonNull
  public final ImageView guideDragFolder;

  @NonNull
  public final FrameLayout leftBar;

  /**
   * Resolved from the id pc_guide_study_panel; the assignment in bind requires that view to be a
   * PCGuidStudyPanel.
   */
  @NonNull
  public final PCGuidStudyPanel pcGuideStudyPanel;

  @NonNull
  public final ImageView rightMenu;

  /**
   * Bound to virtual_bar_bottom, the last lookup, so it is reported missing only when all eleven
   * earlier ids are present.
   */
  @NonNull
  public final VirtualMenuWinLand virtualBarBottom;

  public FragPcQuickGuideLearnBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollBarMenuViewVertical barScrollMenuLayout,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout contentContainerInner,
      @NonNull ImageView cursorView, @NonNull View fillRight, @NonNull RTextView goneText,
      @NonNull ImageView guideContentImg, @NonNull ImageView guideDragFolder,
      @NonNull FrameLayout leftBar, @NonNull PCGuidStudyPanel pcGuideStudyPanel,
      @NonNull ImageView rightMenu, @NonNull VirtualMenuWinLand virtualBarBottom) {
    this.rootView = rootView;
    this.barScrollMenuLayout = barScrollMenuLayout;
    this.contentContainer = contentContainer;
    this.contentContainerInner = contentContainerInner;
    this.cursorView = cursorView;
    this.fillRight = fillRight;
    this.goneText = goneText;
    this.guideContentImg = guideContentImg;
    this.guideDragFolder = guideDragFolder;
    this.leftBar = leftBar;
    this.pcGuideStudyPanel = pcGuideStudyPanel;
    this.rightMenu = rightMenu;
    this.virtualBarBottom = virtualBarBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPcQuickGuideLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPcQuickGuideLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added with addView afterward, so
    // root stays the layout root for bind, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.frag_pc_quick_guide_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPcQuickGuideLearnBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    missingId: {
      // Lookups run in a fixed order starting here; if contentContainer and cursor_view are both
      // absent, the exception names contentContainer because it is checked first.
      id = R.id.barScrollMenuLayout;
      ScrollBarMenuViewVertical barScrollMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (barScrollMenuLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentContainerInner;
      FrameLayout contentContainerInner = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerInner == null) {
        break missingId;
      }

      id = R.id.cursor_view;
      ImageView cursorView = ViewBindings.findChildViewById(rootView, id);
      if (cursorView == null) {
        break missingId;
      }

      id = R.id.fill_right;
      // Any view type satisfies this lookup, so the only failure here is absence.
      View fillRight = ViewBindings.findChildViewById(rootView, id);
      if (fillRight == null) {
        break missingId;
      }

      id = R.id.gone_text;
      RTextView goneText = ViewBindings.findChildViewById(rootView, id);
      if (goneText == null) {
        break missingId;
      }

      id = R.id.guide_content_img;
      ImageView guideContentImg = ViewBindings.findChildViewById(rootView, id);
      if (guideContentImg == null) {
        break missingId;
      }

      id = R.id.guide_drag_folder;
      ImageView guideDragFolder = ViewBindings.findChildViewById(rootView, id);
      if (guideDragFolder == null) {
        break missingId;
      }

      id = R.id.left_bar;
      FrameLayout leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.pc_guide_study_panel;
      PCGuidStudyPanel pcGuideStudyPanel = ViewBindings.findChildViewById(rootView, id);
      if (pcGuideStudyPanel == null) {
        break missingId;
      }

      id = R.id.right_menu;
      ImageView rightMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightMenu == null) {
        break missingId;
      }

      id = R.id.virtual_bar_bottom;
      VirtualMenuWinLand virtualBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (virtualBarBottom == null) {
        break missingId;
      }

      // The cast is the last check: a root that is not a FrameLayout passes every lookup and then
      // fails here with ClassCastException.
      return new FragPcQuickGuideLearnBinding((FrameLayout) rootView, barScrollMenuLayout,
          contentContainer, contentContainerInner, cursorView, fillRight, goneText, guideContentImg,
          guideDragFolder, leftBar, pcGuideStudyPanel, rightMenu, virtualBarBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
