/*
 * Binds the tablet variant of the quick-shortcut item layout: a FrameLayout root with a
 * quickShortcutsBtn RFrameLayout and a shortcutContainer LinearLayout. Either inflate path ends in
 * bind, which fetches both children by id and aborts with the first missing id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ViewFloatDragQuickShortcutItemTabletBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RFrameLayout quickShortcutsBtn;

  @NonNull
  public final LinearLayout shortcutContainer;

  public ViewFloatDragQuickShortcutItemTabletBinding(@NonNull FrameLayout rootView,
      @NonNull RFrameLayout quickShortcutsBtn, @NonNull LinearLayout shortcutContainer) {
    this.rootView = rootView;
    this.quickShortcutsBtn = quickShortcutsBtn;
    this.shortcutContainer = shortcutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatDragQuickShortcutItemTabletBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatDragQuickShortcutItemTabletBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view parent-based layout params; the
    // addView below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_float_drag_quick_shortcut_item_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatDragQuickShortcutItemTabletBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its id can be reported.
    int id;
    // Order matters for the error: quickShortcutsBtn is checked first, so when neither child
    // exists the message names it, not shortcutContainer.
    missingId: {
      id = R.id.quickShortcutsBtn;
      RFrameLayout quickShortcutsBtn = ViewBindings.findChildViewById(rootView, id);
      if (quickShortcutsBtn == null) {
        break missingId;
      }

      id = R.id.shortcutContainer;
      LinearLayout shortcutContainer = ViewBindings.findChildViewById(rootView, id);
      if (shortcutContainer == null) {
        break missingId;
      }

      // Casting a root that is not a FrameLayout throws ClassCastException.
      return new ViewFloatDragQuickShortcutItemTabletBinding((FrameLayout) rootView,
          quickShortcutsBtn, shortcutContainer);
    }
    // The id of the failed lookup is resolved to its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
