/*
 * Wraps the dialog_update_pc_base layout in a typed holder for its LinearLayout root, five
 * TextViews and a WebView. The views with ids xpopup_divider1 and xpopup_divider2 are each wrapped
 * in their own binding object. The inflate overloads build the tree and pass its root to bind.
 * bind resolves the ids in a fixed order and throws naming the first missing one.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class DialogUpdatePcBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * This field holds a LineVBinding rather than a view, so callers reach the divider only through
   * that object.
   */
  @NonNull
  public final LineVBinding xpopupDivider1;

  @NonNull
  public final LineHBinding xpopupDivider2;

  public DialogUpdatePcBaseBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView contentText, @NonNull TextView descText,
      @NonNull TextView titleText, @NonNull WebView webView, @NonNull LineVBinding xpopupDivider1,
      @NonNull LineHBinding xpopupDivider2) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.descText = descText;
    this.titleText = titleText;
    this.webView = webView;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdatePcBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until a caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdatePcBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching by hand keeps root as the layout's own
    // root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_pc_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdatePcBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Layout ids carry a tv_ prefix and the fields drop it and put the role first: tv_cancel
      // becomes cancelText and tv_title becomes titleText.
      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webview;
      // The assignment casts to WebView, so a different view type with the webview id throws
      // ClassCastException here.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.xpopup_divider1;
      // This view is fetched as a plain View because only the binding built from it is stored, not
      // the view itself.
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }
      // LineVBinding.bind runs only after the null check, so a missing divider is reported by this
      // method's own message. Any exception from LineVBinding.bind itself passes straight out of
      // this method.
      LineVBinding binding_xpopupDivider1 = LineVBinding.bind(xpopupDivider1);

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }
      // This step follows the same order as the first divider: null check, then LineHBinding.bind
      // on the found view.
      LineHBinding binding_xpopupDivider2 = LineHBinding.bind(xpopupDivider2);

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogUpdatePcBaseBinding((LinearLayout) rootView, cancelText, confirmText,
          contentText, descText, titleText, webView, binding_xpopupDivider1, binding_xpopupDivider2);
    }
    // This line is reached only through a break, with id holding the failed lookup. If only
    // xpopup_divider2 is absent, the name ends in ":id/xpopup_divider2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
