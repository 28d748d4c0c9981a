/*
 * Wraps the dialog_test_speed layout in a typed holder for its FrameLayout root and six children:
 * a refresh frame, a RecyclerView, loading and result texts, a result layout and a start layout.
 * The inflate overloads produce the tree and pass its root to bind. bind resolves the six ids in a
 * fixed order and throws naming the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogTestSpeedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RFrameLayout refresh;

  @NonNull
  public final RecyclerView testList;

  @NonNull
  public final TextView testLoadingText;

  @NonNull
  public final RLinearLayout testResultLayout;

  @NonNull
  public final TextView testResultText;

  @NonNull
  public final LinearLayout testStartLayout;

  public DialogTestSpeedBinding(@NonNull FrameLayout rootView, @NonNull RFrameLayout refresh,
      @NonNull RecyclerView testList, @NonNull TextView testLoadingText,
      @NonNull RLinearLayout testResultLayout, @NonNull TextView testResultText,
      @NonNull LinearLayout testStartLayout) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.testList = testList;
    this.testLoadingText = testLoadingText;
    this.testResultLayout = testResultLayout;
    this.testResultText = testResultText;
    this.testStartLayout = testStartLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view by hand keeps root as the
    // layout's own root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_test_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestSpeedBinding bind(@NonNull View rootView) {
    int id;
    // id always carries the lookup in progress, so a break reports that id. If testList is the
    // first absent view, the message names testList even when later ids are also missing.
    missingId: {
      id = R.id.refresh;
      // The assignment casts to RFrameLayout, so a view of another type with the refresh id throws
      // ClassCastException here rather than returning null.
      RFrameLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.testList;
      RecyclerView testList = ViewBindings.findChildViewById(rootView, id);
      if (testList == null) {
        break missingId;
      }

      // Field names differ from layout ids in this class: testLoadingText comes from testLoading,
      // testResultLayout from testResult and testStartLayout from testStart. Renaming an id in the
      // layout means changing it here as well.
      id = R.id.testLoading;
      TextView testLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (testLoadingText == null) {
        break missingId;
      }

      id = R.id.testResult;
      RLinearLayout testResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (testResultLayout == null) {
        break missingId;
      }

      id = R.id.testResultText;
      TextView testResultText = ViewBindings.findChildViewById(rootView, id);
      if (testResultText == null) {
        break missingId;
      }

      id = R.id.testStart;
      LinearLayout testStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (testStartLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new DialogTestSpeedBinding((FrameLayout) rootView, refresh, testList, testLoadingText,
          testResultLayout, testResultText, testStartLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
