/*
 * Wraps the accessibility test screen so callers get its four buttons and its ConstraintLayout
 * root as typed fields. Both inflate overloads end in bind. bind looks up the buttons in the order
 * mu-test, one, single-test, two. If any of them is missing, bind throws with that button's
 * resource name and builds no binding.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class TestAccessibilityActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button muTestButton;

  @NonNull
  public final Button oneButton;

  @NonNull
  public final Button singleTestButton;

  @NonNull
  public final Button twoButton;

  public TestAccessibilityActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button muTestButton, @NonNull Button oneButton, @NonNull Button singleTestButton,
      @NonNull Button twoButton) {
    this.rootView = rootView;
    this.muTestButton = muTestButton;
    this.oneButton = oneButton;
    this.singleTestButton = singleTestButton;
    this.twoButton = twoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestAccessibilityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestAccessibilityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the view is added afterwards if requested.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.test_accessibility_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestAccessibilityActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_mu_test;
      // Returns null when no child of the root has this id; the root view itself is not matched.
      Button muTestButton = ViewBindings.findChildViewById(rootView, id);
      if (muTestButton == null) {
        break missingId;
      }

      id = R.id.btn_one;
      Button oneButton = ViewBindings.findChildViewById(rootView, id);
      if (oneButton == null) {
        break missingId;
      }

      id = R.id.btn_single_test;
      Button singleTestButton = ViewBindings.findChildViewById(rootView, id);
      if (singleTestButton == null) {
        break missingId;
      }

      // Last required lookup. Reaching the constructor means all four buttons were found.
      id = R.id.btn_two;
      Button twoButton = ViewBindings.findChildViewById(rootView, id);
      if (twoButton == null) {
        break missingId;
      }

      // The root cast happens only after all lookups, so a non-ConstraintLayout root fails here
      // with ClassCastException.
      return new TestAccessibilityActivityBinding((ConstraintLayout) rootView, muTestButton,
          oneButton, singleTestButton, twoButton);
    }
    // For example, if only btn_single_test is missing, id holds that value at the break and the
    // message ends in "id/btn_single_test".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
