/*
 * Binds the view_test_speed_item layout, a FrameLayout root holding one TextView with ID text.
 * inflate creates the tree from the layout resource, optionally attaches it to a parent and then
 * calls bind. bind finds the text view and throws a NullPointerException naming the ID if it is
 * absent.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ViewTestSpeedItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView textView;

  public ViewTestSpeedItemBinding(@NonNull FrameLayout rootLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewTestSpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTestSpeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so bind always receives the layout's own root. An
    // attachToParent of true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_test_speed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTestSpeedItemBinding bind(@NonNull View rootView) {
    // Only descendants of rootView are searched; the root itself cannot match the ID text.
    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.text)));
    }

    // The root is cast only after the lookup succeeds, so a missing text child is reported before
    // a wrong root type.
    return new ViewTestSpeedItemBinding((FrameLayout) rootView, textView);
  }
}
