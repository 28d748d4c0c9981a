/*
 * Wraps the portrait previous/next layout, giving typed access to its arrow images, its
 * display-name text and its root row. Either inflate overload leads into bind, which resolves the
 * children in a fixed order. bind stops at the first missing child and reports its resource name.
 * The root LinearLayout is stored twice, as rootView and as container.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class TabletPreNextLayoutPortBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowNext;

  @NonNull
  public final ImageView arrowPre;

  /**
   * Not a separate child: bind assigns the cast root here, so changes to container change
   * rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tabletDisplayName;

  public TabletPreNextLayoutPortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowNext, @NonNull ImageView arrowPre, @NonNull LinearLayout container,
      @NonNull TextView tabletDisplayName) {
    this.rootView = rootView;
    this.arrowNext = arrowNext;
    this.arrowPre = arrowPre;
    this.container = container;
    this.tabletDisplayName = tabletDisplayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletPreNextLayoutPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletPreNextLayoutPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is a separate step, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tablet_pre_next_layout_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletPreNextLayoutPortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow_next;
      // A null result means no child under the root carries this id.
      ImageView arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      id = R.id.arrow_pre;
      ImageView arrowPre = ViewBindings.findChildViewById(rootView, id);
      if (arrowPre == null) {
        break missingId;
      }

      // The cast is unchecked until now, so a wrong root type fails with ClassCastException rather
      // than the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tablet_display_name;
      TextView tabletDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tabletDisplayName == null) {
        break missingId;
      }

      return new TabletPreNextLayoutPortBinding((LinearLayout) rootView, arrowNext, arrowPre,
          container, tabletDisplayName);
    }
    // getResourceName gives the package:type/entry form of whichever id was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
