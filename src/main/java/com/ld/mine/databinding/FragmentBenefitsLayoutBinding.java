/*
 * Binds the three views of the fragment_benefits_layout layout to typed fields: an REditText
 * input, a footer TextView and an RTextView confirm, all under a LinearLayout root. inflate
 * creates the tree and passes it to bind. bind resolves the ids in the order confirm, footerDesc,
 * input, and throws naming the first one absent.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class FragmentBenefitsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RTextView confirm;

  @NonNull
  public final TextView footerDesc;

  @NonNull
  public final REditText input;

  public FragmentBenefitsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView confirm, @NonNull TextView footerDesc, @NonNull REditText input) {
    this.root = rootView;
    this.confirm = confirm;
    this.footerDesc = footerDesc;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root itself when asked. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_benefits_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBenefitsLayoutBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be reported by name.
    int id;
    // Each break skips the return and reaches the throw with id set to the failed lookup. For
    // example, if confirm exists but footerDesc does not, the message names footerDesc and input
    // is never checked.
    missingId: {
      id = R.id.confirm;
      RTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.footerDesc;
      TextView footerDesc = ViewBindings.findChildViewById(rootView, id);
      if (footerDesc == null) {
        break missingId;
      }

      id = R.id.input;
      REditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type fails here
      // with ClassCastException.
      return new FragmentBenefitsLayoutBinding((LinearLayout) rootView, confirm, footerDesc, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
