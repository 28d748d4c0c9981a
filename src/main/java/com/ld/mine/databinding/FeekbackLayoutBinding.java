/*
 * Binds the feekback_layout layout, whose root is a NestedScrollView, exposing two EditTexts, a
 * CommonBlueButton and a RecyclerView. inflate builds the tree and calls bind; bind looks each
 * child up by id in a fixed order and creates the instance only when all four are present.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ld.projectcore.view.CommonBlueButton;

public final class FeekbackLayoutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText contact;

  @NonNull
  public final EditText issue;

  @NonNull
  public final CommonBlueButton issueButton;

  @NonNull
  public final RecyclerView recyclerView;

  public FeekbackLayoutBinding(@NonNull NestedScrollView rootView, @NonNull EditText contact,
      @NonNull EditText issue, @NonNull CommonBlueButton issueButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contact = contact;
    this.issue = issue;
    this.issueButton = issueButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeekbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached with unresolved layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeekbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, is returned; addView with a null
    // parent would throw when attachToParent is true.
    View root = inflater.inflate(R.layout.feekback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeekbackLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact;
      EditText contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.issue;
      EditText issue = ViewBindings.findChildViewById(rootView, id);
      if (issue == null) {
        break missingId;
      }

      id = R.id.issue_button;
      CommonBlueButton issueButton = ViewBindings.findChildViewById(rootView, id);
      if (issueButton == null) {
        break missingId;
      }

      // Only the RecyclerView reference is captured; this binding sets no adapter or layout
      // manager on it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The four children are non-null here; the root must be a NestedScrollView or the cast
      // throws ClassCastException.
      return new FeekbackLayoutBinding((NestedScrollView) rootView, contact, issue, issueButton,
          recyclerView);
    }
    // Reached by break only, with id naming the first missing child, e.g. R.id.issue_button when
    // that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
