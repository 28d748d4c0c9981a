/*
 * Gives typed access to the nineteen required views of the game_key_config_menu_view layout, whose
 * root is a FrameLayout: a back button, a search EditText, a Switch, a NestedScrollView, three
 * RecyclerViews and several RLinearLayout containers with their text and image views. Either
 * inflate overload creates the tree and hands it to bind, which finds each child by ID and builds
 * the binding; bind can also wrap a tree inflated elsewhere. Nothing here sets text, adapters or
 * listeners, since the binding only stores references. A missing child makes bind throw.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Each public field is final and is non-null whenever the instance comes from bind, so code using
 * such a binding needs no null checks on these views.
 */
public final class GameKeyConfigMenuViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView configTutorial;

  @NonNull
  public final RLinearLayout customerContainer;

  @NonNull
  public final RecyclerView customerRecyclerview;

  @NonNull
  public final TextView facebook;

  @NonNull
  public final RLinearLayout facebookContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final RLinearLayout joypadContainer;

  @NonNull
  public final RecyclerView joypadRecyclerview;

  @NonNull
  public final LinearLayout keyContactUs;

  @NonNull
  public final RecyclerView keyboardRecyclerview;

  @NonNull
  public final RLinearLayout lineContainer;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText searchConfigName;

  @NonNull
  public final RLinearLayout serviceContainer;

  @NonNull
  public final Switch showKeyDesc;

  @NonNull
  public final TextView tvContactUs;

  /**
   * Parameter order matches the lookup order in bind; the constructor checks none of them, so
   * direct callers must pass non-null views from this layout.
   */
  public GameKeyConfigMenuViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView configTutorial, @NonNull RLinearLayout customerContainer,
      @NonNull RecyclerView customerRecyclerview, @NonNull TextView facebook,
      @NonNull RLinearLayout facebookContainer, @NonNull ImageView icon,
      @NonNull TextView itemName, @NonNull RLinearLayout joypadContainer,
      @NonNull RecyclerView joypadRecyclerview, @NonNull LinearLayout keyContactUs,
      @NonNull RecyclerView keyboardRecyclerview, @NonNull RLinearLayout lineContainer,
      @NonNull TextView lineText, @NonNull NestedScrollView scrollView,
      @NonNull EditText searchConfigName, @NonNull RLinearLayout serviceContainer,
      @NonNull Switch showKeyDesc, @NonNull TextView tvContactUs) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.configTutorial = configTutorial;
    this.customerContainer = customerContainer;
    this.customerRecyclerview = customerRecyclerview;
    this.facebook = facebook;
    this.facebookContainer = facebookContainer;
    this.icon = icon;
    this.itemName = itemName;
    this.joypadContainer = joypadContainer;
    this.joypadRecyclerview = joypadRecyclerview;
    this.keyContactUs = keyContactUs;
    this.keyboardRecyclerview = keyboardRecyclerview;
    this.lineContainer = lineContainer;
    this.lineText = lineText;
    this.scrollView = scrollView;
    this.searchConfigName = searchConfigName;
    this.serviceContainer = serviceContainer;
    this.showKeyDesc = showKeyDesc;
    this.tvContactUs = tvContactUs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameKeyConfigMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.game_key_config_menu_view with the inflater's attach flag fixed to false,
   * using parent only for layout params, then adds the root itself when asked. parent must be
   * non-null if attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static GameKeyConfigMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_key_config_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the nineteen children in a fixed order and stops at the first lookup that returns
   * null. Because id is assigned just before each lookup, the break leaves it holding the missing
   * view's ID. For example, if search_config_name is absent, fifteen views are found first and the
   * exception names search_config_name.
   */
  @NonNull
  public static GameKeyConfigMenuViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.config_tutorial;
      TextView configTutorial = ViewBindings.findChildViewById(rootView, id);
      if (configTutorial == null) {
        break missingId;
      }

      id = R.id.customer_container;
      RLinearLayout customerContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerContainer == null) {
        break missingId;
      }

      id = R.id.customer_recyclerview;
      RecyclerView customerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (customerRecyclerview == null) {
        break missingId;
      }

      id = R.id.facebook;
      TextView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      // This ID and lineContainer, lineText and serviceContainer are camelCase while the others
      // are snake_case. Each R.id constant must match the layout's android:id exactly, so renaming
      // one side alone breaks compilation of this lookup.
      id = R.id.facebookContainer;
      RLinearLayout facebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (facebookContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.joypad_container;
      RLinearLayout joypadContainer = ViewBindings.findChildViewById(rootView, id);
      if (joypadContainer == null) {
        break missingId;
      }

      id = R.id.joypad_recyclerview;
      RecyclerView joypadRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (joypadRecyclerview == null) {
        break missingId;
      }

      id = R.id.key_contact_us;
      LinearLayout keyContactUs = ViewBindings.findChildViewById(rootView, id);
      if (keyContactUs == null) {
        break missingId;
      }

      id = R.id.keyboard_recyclerview;
      RecyclerView keyboardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRecyclerview == null) {
        break missingId;
      }

      id = R.id.lineContainer;
      RLinearLayout lineContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineContainer == null) {
        break missingId;
      }

      id = R.id.lineText;
      TextView lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_config_name;
      EditText searchConfigName = ViewBindings.findChildViewById(rootView, id);
      if (searchConfigName == null) {
        break missingId;
      }

      id = R.id.serviceContainer;
      RLinearLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceContainer == null) {
        break missingId;
      }

      id = R.id.show_key_desc;
      Switch showKeyDesc = ViewBindings.findChildViewById(rootView, id);
      if (showKeyDesc == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; casting rootView to FrameLayout throws
      // ClassCastException if the layout root is of another type.
      return new GameKeyConfigMenuViewBinding((FrameLayout) rootView, btnBack, configTutorial,
          customerContainer, customerRecyclerview, facebook, facebookContainer, icon, itemName,
          joypadContainer, joypadRecyclerview, keyContactUs, keyboardRecyclerview, lineContainer,
          lineText, scrollView, searchConfigName, serviceContainer, showKeyDesc, tvContactUs);
    }
    // The resource name gives a readable package:type/entry for the message; the error is thrown
    // as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
