/*
 * Binds the pc_guide_study_panel layout: a FrameLayout root holding seventeen required child
 * views. These mix framework types with RLinearLayout, RTextView and TouchModeLockView. Callers go
 * through inflate, which passes the new tree to bind, or call bind on an existing tree. bind
 * resolves every child by ID in a fixed order and builds the binding only after all seventeen are
 * found. The public constructor just stores what it is given and checks nothing itself.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.TouchModeLockView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class PcGuideStudyPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RLinearLayout continueAnswer;

  @NonNull
  public final RTextView exitAnswer;

  @NonNull
  public final RTextView exitAnswerTips;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RLinearLayout gotoGetReward;

  @NonNull
  public final RLinearLayout nextQuestion;

  /**
   * The container and its wrapper come from separate IDs with different types, FrameLayout here
   * and RLinearLayout for the wrapper. The layout must therefore declare two distinct elements.
   */
  @NonNull
  public final FrameLayout nextQuestionContainer;

  @NonNull
  public final RLinearLayout nextQuestionContainerWrapper;

  /**
   * The element with ID padModeLockView must be a TouchModeLockView or a subclass of it. A view of
   * another type passes the null check in bind but fails the cast when it is assigned.
   */
  @NonNull
  public final TouchModeLockView padModeLockView;

  /**
   * This field is filled from the pcGuidLearnButton ID. The field name and the ID differ, so
   * search by the ID when editing the layout.
   */
  @NonNull
  public final LinearLayout guideLearnButton;

  @NonNull
  public final LinearLayout guideExitButton;

  /**
   * As with the next-question pair, the exit-tips container (FrameLayout) and its wrapper
   * (LinearLayout) are two separate required lookups.
   */
  @NonNull
  public final FrameLayout guideExitTipsContainer;

  @NonNull
  public final LinearLayout guideExitTipsContainerWrapper;

  @NonNull
  public final RTextView guideQuestion;

  @NonNull
  public final LinearLayout guideQuestionContent;

  @NonNull
  public final LinearLayout guideSuccessContainer;

  @NonNull
  public final TextView subTitle;

  /**
   * The constructor only assigns fields. Nothing here checks that the views share one tree or that
   * they are non-null, so it is bind that makes every field a real child of rootView.
   */
  public PcGuideStudyPanelBinding(@NonNull FrameLayout rootView,
      @NonNull RLinearLayout continueAnswer, @NonNull RTextView exitAnswer,
      @NonNull RTextView exitAnswerTips, @NonNull FrameLayout fragmentContainer,
      @NonNull RLinearLayout gotoGetReward, @NonNull RLinearLayout nextQuestion,
      @NonNull FrameLayout nextQuestionContainer,
      @NonNull RLinearLayout nextQuestionContainerWrapper,
      @NonNull TouchModeLockView padModeLockView, @NonNull LinearLayout guideLearnButton,
      @NonNull LinearLayout guideExitButton, @NonNull FrameLayout guideExitTipsContainer,
      @NonNull LinearLayout guideExitTipsContainerWrapper, @NonNull RTextView guideQuestion,
      @NonNull LinearLayout guideQuestionContent, @NonNull LinearLayout guideSuccessContainer,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.continueAnswer = continueAnswer;
    this.exitAnswer = exitAnswer;
    this.exitAnswerTips = exitAnswerTips;
    this.fragmentContainer = fragmentContainer;
    this.gotoGetReward = gotoGetReward;
    this.nextQuestion = nextQuestion;
    this.nextQuestionContainer = nextQuestionContainer;
    this.nextQuestionContainerWrapper = nextQuestionContainerWrapper;
    this.padModeLockView = padModeLockView;
    this.guideLearnButton = guideLearnButton;
    this.guideExitButton = guideExitButton;
    this.guideExitTipsContainer = guideExitTipsContainer;
    this.guideExitTipsContainerWrapper = guideExitTipsContainerWrapper;
    this.guideQuestion = guideQuestion;
    this.guideQuestionContent = guideQuestionContent;
    this.guideSuccessContainer = guideSuccessContainer;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcGuideStudyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcGuideStudyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The root is attached afterwards only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.pc_guide_study_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcGuideStudyPanelBinding bind(@NonNull View rootView) {
    int id;
    // The seventeen lookups run top to bottom, and the first missing one ends the block. For
    // example, if both exitAnswer and subTitle were absent, the exception names exitAnswer,
    // because it is checked second and the block breaks before subTitle is searched.
    missingId: {
      id = R.id.continueAnswer;
      RLinearLayout continueAnswer = ViewBindings.findChildViewById(rootView, id);
      if (continueAnswer == null) {
        break missingId;
      }

      id = R.id.exitAnswer;
      RTextView exitAnswer = ViewBindings.findChildViewById(rootView, id);
      if (exitAnswer == null) {
        break missingId;
      }

      id = R.id.exitAnswerTips;
      RTextView exitAnswerTips = ViewBindings.findChildViewById(rootView, id);
      if (exitAnswerTips == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.gotoGetReward;
      RLinearLayout gotoGetReward = ViewBindings.findChildViewById(rootView, id);
      if (gotoGetReward == null) {
        break missingId;
      }

      id = R.id.nextQuestion;
      RLinearLayout nextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestion == null) {
        break missingId;
      }

      id = R.id.nextQuestionContainer;
      FrameLayout nextQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestionContainer == null) {
        break missingId;
      }

      id = R.id.nextQuestionContainerWrapper;
      RLinearLayout nextQuestionContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestionContainerWrapper == null) {
        break missingId;
      }

      id = R.id.padModeLockView;
      // findChildViewById returns whatever view carries the ID. The cast into TouchModeLockView
      // happens at this assignment and throws ClassCastException if the layout holds a different
      // class.
      TouchModeLockView padModeLockView = ViewBindings.findChildViewById(rootView, id);
      if (padModeLockView == null) {
        break missingId;
      }

      id = R.id.pcGuidLearnButton;
      LinearLayout guideLearnButton = ViewBindings.findChildViewById(rootView, id);
      if (guideLearnButton == null) {
        break missingId;
      }

      id = R.id.pcGuideExitButton;
      LinearLayout guideExitButton = ViewBindings.findChildViewById(rootView, id);
      if (guideExitButton == null) {
        break missingId;
      }

      id = R.id.pcGuideExitTipsContainer;
      FrameLayout guideExitTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideExitTipsContainer == null) {
        break missingId;
      }

      id = R.id.pcGuideExitTipsContainerWrapper;
      LinearLayout guideExitTipsContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (guideExitTipsContainerWrapper == null) {
        break missingId;
      }

      id = R.id.pcGuideQuestion;
      RTextView guideQuestion = ViewBindings.findChildViewById(rootView, id);
      if (guideQuestion == null) {
        break missingId;
      }

      id = R.id.pcGuideQuestionContent;
      LinearLayout guideQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (guideQuestionContent == null) {
        break missingId;
      }

      id = R.id.pcGuideSuccessContainer;
      LinearLayout guideSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideSuccessContainer == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Several parameters share a
      // type (four RLinearLayouts, several LinearLayouts and FrameLayouts, three RTextViews), so
      // swapping two of the same type would still compile but would bind the wrong views.
      return new PcGuideStudyPanelBinding((FrameLayout) rootView, continueAnswer, exitAnswer,
          exitAnswerTips, fragmentContainer, gotoGetReward, nextQuestion, nextQuestionContainer,
          nextQuestionContainerWrapper, padModeLockView, guideLearnButton, guideExitButton,
          guideExitTipsContainer, guideExitTipsContainerWrapper, guideQuestion, guideQuestionContent,
          guideSuccessContainer, subTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // ":id/subTitle" after the package name. The ID must belong to this app's resources, or the
    // call itself throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
