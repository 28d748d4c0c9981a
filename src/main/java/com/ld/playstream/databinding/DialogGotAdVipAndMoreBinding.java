/*
 * Binds the ad-and-VIP dialog layout, whose root is a FrameLayout, to nine typed view fields: a
 * button, a close button, an icon, several text views and a title container. Both inflate
 * overloads end in bind, so a binding exists only once all nine ids have resolved under the root.
 * bind walks the ids one by one. On the first miss it leaves the labeled block with that id still
 * in the local variable, and turns it into a readable resource name for the thrown exception.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Field names differ from layout ids in places: closeButton is found under id close, nameText
 * under name, and adListTitle under tv_ad_list_title.
 */
public final class DialogGotAdVipAndMoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView button;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView adListSubtitle;

  @NonNull
  public final TextView adListTitle;

  public DialogGotAdVipAndMoreBinding(@NonNull FrameLayout rootView, @NonNull RTextView button,
      @NonNull ImageButton closeButton, @NonNull RImageView icon, @NonNull TextView nameText,
      @NonNull TextView subTitleText, @NonNull TextView titleText,
      @NonNull LinearLayout titleContainer, @NonNull TextView adListSubtitle,
      @NonNull TextView adListTitle) {
    this.rootView = rootView;
    this.button = button;
    this.closeButton = closeButton;
    this.icon = icon;
    this.nameText = nameText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.titleContainer = titleContainer;
    this.adListSubtitle = adListSubtitle;
    this.adListTitle = adListTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGotAdVipAndMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so whoever adds it to a
    // view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGotAdVipAndMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added only by the explicit
    // addView below, after inflation.
    View root = inflater.inflate(R.layout.dialog_got_ad_vip_and_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGotAdVipAndMoreBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    // The labeled block lets every failed lookup share one throw site, and id is assigned before
    // each lookup so it always holds the id of the view that just failed.
    missingId: {
      id = R.id.button;
      // findChildViewById is generic, so if the view under this id is not an RTextView, the
      // assignment throws ClassCastException instead of reporting a missing view.
      RTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.icon;
      RImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_ad_list_subtitle;
      TextView adListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (adListSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_ad_list_title;
      TextView adListTitle = ViewBindings.findChildViewById(rootView, id);
      if (adListTitle == null) {
        break missingId;
      }

      // This point is reached only when all nine lookups succeeded; the cast then requires the
      // root to be a FrameLayout or a subclass of it.
      return new DialogGotAdVipAndMoreBinding((FrameLayout) rootView, button, closeButton, icon,
          nameText, subTitleText, titleText, titleContainer, adListSubtitle, adListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as a resource exception, so code
    // catching inflation failures must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
