/*
 * View binding for the fragment_unlock_vip layout: it inflates the layout or wraps an existing
 * root and holds typed references to the invite button, the recycler view and the subtitle. Both
 * inflate overloads end in bind, which looks up each child by id and fails on the first one not
 * found.
 */
package com.ld.sdk.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.sdk.account.R;
import com.ruffian.library.widget.RTextView;

public final class FragmentUnlockVipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView inviteButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subTitle;

  public FragmentUnlockVipBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView inviteButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.recyclerView = recyclerView;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlockVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlockVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that bind receives the layout's own root; the root is
    // added to parent afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_unlock_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the first missing child and no
    // further lookups run; inviteButton is found under the id invite_user.
    missingId: {
      id = R.id.invite_user;
      RTextView inviteButton = (RTextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentUnlockVipBinding((LinearLayout) rootView, inviteButton, recyclerView,
          subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, taken from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
