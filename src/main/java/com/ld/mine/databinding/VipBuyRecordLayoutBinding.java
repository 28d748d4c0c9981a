/*
 * Binds the vip_buy_record_layout layout to a FrameLayout root and six typed child views, among
 * them a RecyclerView, a LinearLayout and two RTextView fields. inflate creates the view tree and
 * passes its root to bind; bind looks up each child id in turn and either builds the binding
 * through the constructor or throws with the name of the first id not found. The resulting object
 * only holds references and keeps no other state.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

public final class VipBuyRecordLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final RTextView errorDescText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTextView refreshButton;

  /**
   * Assigns references only; nothing is checked here, so the non-null guarantee comes from bind.
   */
  public VipBuyRecordLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView contactUs,
      @NonNull LinearLayout emptyContainer, @NonNull RTextView errorDescText,
      @NonNull ImageView icon, @NonNull RecyclerView recyclerView,
      @NonNull RTextView refreshButton) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.emptyContainer = emptyContainer;
    this.errorDescText = errorDescText;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBuyRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBuyRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects;
    // when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.vip_buy_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBuyRecordLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      // Several field names differ from their ids, for example contactUs comes from R.id.contactus
      // and refreshButton from R.id.refresh_btn, so search by id when matching fields to the
      // layout.
      id = R.id.contactus;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.error_desc_tv;
      RTextView errorDescText = ViewBindings.findChildViewById(rootView, id);
      if (errorDescText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      RTextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; a root that is not a FrameLayout fails
      // here with ClassCastException.
      return new VipBuyRecordLayoutBinding((FrameLayout) rootView, contactUs, emptyContainer,
          errorDescText, icon, recyclerView, refreshButton);
    }
    // Example: if recycler_view is missing, the first four lookups pass, id holds
    // R.id.recycler_view at the break, refresh_btn is never looked up, and the message names
    // recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
