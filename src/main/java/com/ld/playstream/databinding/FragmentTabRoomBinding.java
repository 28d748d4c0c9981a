/*
 * Holds the FrameLayout root of the fragment_tab_room layout and twenty-three child views. They
 * cover a header, a room list with pull-to-refresh, search input and results, menu entries, and
 * separate containers for empty, error and loading states. Several of the buttons and labels use
 * RTextView from an outside widget library. inflate builds the layout and hands its root to bind,
 * which fetches every child by id in a fixed order. bind either returns a binding with all
 * references set or throws naming the first id it could not find. The state containers are all
 * bound at once, so showing or hiding them is left to whoever uses the binding.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTabRoomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView crateRoom;

  @NonNull
  public final RTextView createRoomPlayWithFriend;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final RTextView errorDescText;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageButton headerIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RTextView joinRoom;

  @NonNull
  public final LinearLayout menuAdd;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final LinearLayout menuJoin;

  @NonNull
  public final LinearLayout menuSearch;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final LinearLayout progressbarContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RTextView refreshBtn;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final FrameLayout searchEmptyContainer;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextView title;

  /**
   * Only assigns the fields in the order given, with no lookups or null checks. The argument order
   * must match the field list, because many of the parameters share a type and a swap would still
   * compile.
   */
  public FragmentTabRoomBinding(@NonNull FrameLayout rootView, @NonNull RTextView crateRoom,
      @NonNull RTextView createRoomPlayWithFriend, @NonNull FrameLayout emptyContainer,
      @NonNull FrameLayout errorContainer, @NonNull RTextView errorDescText,
      @NonNull FrameLayout header, @NonNull ImageButton headerIcon, @NonNull ImageView icon,
      @NonNull RTextView joinRoom, @NonNull LinearLayout menuAdd,
      @NonNull LinearLayout menuContainer, @NonNull LinearLayout menuJoin,
      @NonNull LinearLayout menuSearch, @NonNull ProgressBar progressbar,
      @NonNull LinearLayout progressbarContainer, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refresh, @NonNull RTextView refreshBtn,
      @NonNull TextView searchCancel, @NonNull LinearLayout searchContainer,
      @NonNull FrameLayout searchEmptyContainer, @NonNull EditText searchView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.crateRoom = crateRoom;
    this.createRoomPlayWithFriend = createRoomPlayWithFriend;
    this.emptyContainer = emptyContainer;
    this.errorContainer = errorContainer;
    this.errorDescText = errorDescText;
    this.header = header;
    this.headerIcon = headerIcon;
    this.icon = icon;
    this.joinRoom = joinRoom;
    this.menuAdd = menuAdd;
    this.menuContainer = menuContainer;
    this.menuJoin = menuJoin;
    this.menuSearch = menuSearch;
    this.progressbar = progressbar;
    this.progressbarContainer = progressbarContainer;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.refreshBtn = refreshBtn;
    this.searchCancel = searchCancel;
    this.searchContainer = searchContainer;
    this.searchEmptyContainer = searchEmptyContainer;
    this.searchView = searchView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no parent layout params and must be
    // added to a view tree by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Attaching is done by the
    // addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabRoomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Every lookup first stores its id, so after any break the id names the missing view. For
    // example, a missing refresh_btn is reported even when later views such as searchView are also
    // missing, because the checks stop at the first failure.
    missingId: {
      id = R.id.crate_room;
      RTextView crateRoom = ViewBindings.findChildViewById(rootView, id);
      if (crateRoom == null) {
        break missingId;
      }

      id = R.id.create_room_play_with_friend;
      RTextView createRoomPlayWithFriend = ViewBindings.findChildViewById(rootView, id);
      if (createRoomPlayWithFriend == null) {
        break missingId;
      }

      // The layout's ids mix camelCase and snake_case names. Each one must match its layout entry
      // exactly, or the lookup returns null and bind throws.
      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // The id name error_desc_tv differs from the field name errorDescText. Renaming the field
      // does not change which view is looked up.
      id = R.id.error_desc_tv;
      RTextView errorDescText = ViewBindings.findChildViewById(rootView, id);
      if (errorDescText == null) {
        break missingId;
      }

      // Ids such as header, title, recycler_view and refresh also appear in other layouts. The
      // lookup only searches under rootView, so matches in other layouts are not found.
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageButton headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.join_room;
      RTextView joinRoom = ViewBindings.findChildViewById(rootView, id);
      if (joinRoom == null) {
        break missingId;
      }

      id = R.id.menuAdd;
      LinearLayout menuAdd = ViewBindings.findChildViewById(rootView, id);
      if (menuAdd == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.menuJoin;
      LinearLayout menuJoin = ViewBindings.findChildViewById(rootView, id);
      if (menuJoin == null) {
        break missingId;
      }

      id = R.id.menuSearch;
      LinearLayout menuSearch = ViewBindings.findChildViewById(rootView, id);
      if (menuSearch == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // The lookup type must be the view's real class or a superclass. If the layout declares this
      // id as another type, the assignment fails with ClassCastException.
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbar_container;
      LinearLayout progressbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressbarContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      RTextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEmptyContainer;
      FrameLayout searchEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a FrameLayout. All
      // twenty-three children have been found non-null by this point.
      return new FragmentTabRoomBinding((FrameLayout) rootView, crateRoom, createRoomPlayWithFriend,
          emptyContainer, errorContainer, errorDescText, header, headerIcon, icon, joinRoom,
          menuAdd, menuContainer, menuJoin, menuSearch, progressbar, progressbarContainer,
          recyclerView, refresh, refreshBtn, searchCancel, searchContainer, searchEmptyContainer,
          searchView, title);
    }
    // getResourceName turns the stored int id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
