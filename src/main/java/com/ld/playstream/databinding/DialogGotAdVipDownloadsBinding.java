/*
 * Binds the downloads variant of the ad-VIP dialog: a help icon, a close button, a RecyclerView
 * and a title, under a FrameLayout root. inflate creates the tree and always passes it to bind,
 * which finds each view by id in the order adHelp, close, recyclerView, title. A binding is
 * returned only when all four are present; otherwise the first missing id is reported in a
 * NullPointerException.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class DialogGotAdVipDownloadsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView adHelpIcon;

  @NonNull
  public final ImageButton closeButton;

  /**
   * This class sets no adapter or layout manager on the list, so the caller must attach those
   * before any items can appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public DialogGotAdVipDownloadsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView adHelpIcon, @NonNull ImageButton closeButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adHelpIcon = adHelpIcon;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGotAdVipDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGotAdVipDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false still uses the parent to build the root's layout params, so
    // width and height from the layout file apply once it is added.
    View root = inflater.inflate(R.layout.dialog_got_ad_vip_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGotAdVipDownloadsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // adHelp is checked before close, so a layout missing both reports adHelp.
      id = R.id.adHelp;
      ImageView adHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (adHelpIcon == null) {
        break missingId;
      }

      id = R.id.close;
      // The view under close must be an ImageButton; the generic lookup makes a different widget
      // type fail with ClassCastException at this assignment.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout; the child lookups do not check the root's own id, only
      // views beneath it.
      return new DialogGotAdVipDownloadsBinding((FrameLayout) rootView, adHelpIcon, closeButton,
          recyclerView, titleText);
    }
    // The resource name is read only on the failure path, so a successful bind never touches the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
