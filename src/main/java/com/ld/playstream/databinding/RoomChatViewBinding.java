/*
 * Binds the room_chat_view layout, a LinearLayout root with ten required children: a close image,
 * an REditText, an emoji button and container, two RecyclerViews, an RFrameLayout, an RTextView
 * send button, a LinearLayout send container, and a plain spacer View. Both inflate overloads
 * inflate and then call bind, which looks up every child in a fixed order. All ten must be
 * present; the first one missing ends binding with a NullPointerException that names its id.
 * Callers then use the public final fields directly, and getRoot returns the LinearLayout.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

/**
 * The fields cover two separate RecyclerViews, emojiRV and recyclerView, so code using this
 * binding must pick the right list.
 */
public final class RoomChatViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final REditText editMsg;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojiContainer;

  @NonNull
  public final RecyclerView emojiRV;

  @NonNull
  public final RFrameLayout messageContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTextView sendButton;

  @NonNull
  public final LinearLayout sendContainer;

  @NonNull
  public final View spacerView;

  /**
   * The constructor takes its arguments in the same order bind passes them and does not check them
   * for null.
   */
  public RoomChatViewBinding(@NonNull LinearLayout root, @NonNull ImageView close,
      @NonNull REditText editMsg, @NonNull ImageView emojiButton,
      @NonNull FrameLayout emojiContainer, @NonNull RecyclerView emojiRV,
      @NonNull RFrameLayout messageContainer, @NonNull RecyclerView recyclerView,
      @NonNull RTextView sendButton, @NonNull LinearLayout sendContainer,
      @NonNull View spacerView) {
    this.root = root;
    this.close = close;
    this.editMsg = editMsg;
    this.emojiButton = emojiButton;
    this.emojiContainer = emojiContainer;
    this.emojiRV = emojiRV;
    this.messageContainer = messageContainer;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.sendContainer = sendContainer;
    this.spacerView = spacerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the chat view without a parent, so layout params on the layout's root element are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView attaches only when asked, and asking with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.room_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always runs, so a missing child fails here during inflation rather than on later use of
    // a field.
    return bind(root);
  }

  @NonNull
  public static RoomChatViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // There are ten lookups, tried in this order: close, editMsg, emojiButton, emojiContainer,
    // emojiRV, messageContainer, recycler_view, sendButton, sendContainer, spacerView. When
    // several are missing, only the earliest in this order is reported. For example, if both
    // emojiRV and sendButton are absent, the error names emojiRV.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.editMsg;
      REditText editMsg = ViewBindings.findChildViewById(rootView, id);
      if (editMsg == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.emojiContainer;
      FrameLayout emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.emojiRV;
      RecyclerView emojiRV = ViewBindings.findChildViewById(rootView, id);
      if (emojiRV == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      RFrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      // This lookup uses the id recycler_view, spelled differently from the field name
      // recyclerView, so renaming that id in the layout must be matched here.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      RTextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendContainer;
      LinearLayout sendContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendContainer == null) {
        break missingId;
      }

      id = R.id.spacerView;
      // The lookup is typed as plain View, so any kind of view with the spacerView id satisfies
      // it; only its absence fails.
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the layout's root element must be a
      // LinearLayout or this cast throws a ClassCastException.
      return new RoomChatViewBinding((LinearLayout) rootView, close, editMsg, emojiButton,
          emojiContainer, emojiRV, messageContainer, recyclerView, sendButton, sendContainer,
          spacerView);
    }
    // getResourceName gives the id in package:type/entry form, which makes the failing view easy
    // to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
