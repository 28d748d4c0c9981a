/*
 * Binds the pop_add_skill_ring_key_drop_list layout, whose root is an RLinearLayout holding two
 * RTextView children, skillRingMenu and skillRingWheel. inflate builds the view tree and passes
 * its root to bind. bind looks up skillRingMenu first and skillRingWheel second, so when both are
 * absent, only the menu ID is reported in the NullPointerException.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class PopAddSkillRingKeyDropListBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RTextView skillRingMenu;

  @NonNull
  public final RTextView skillRingWheel;

  public PopAddSkillRingKeyDropListBinding(@NonNull RLinearLayout rootView,
      @NonNull RTextView skillRingMenu, @NonNull RTextView skillRingWheel) {
    this.rootView = rootView;
    this.skillRingMenu = skillRingMenu;
    this.skillRingWheel = skillRingWheel;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAddSkillRingKeyDropListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAddSkillRingKeyDropListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_add_skill_ring_key_drop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAddSkillRingKeyDropListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.skill_ring_menu;
      RTextView skillRingMenu = ViewBindings.findChildViewById(rootView, id);
      if (skillRingMenu == null) {
        break missingId;
      }

      // Reached only when skillRingMenu was found; if this lookup fails, id now names
      // skill_ring_wheel and the menu view already found is discarded.
      id = R.id.skill_ring_wheel;
      RTextView skillRingWheel = ViewBindings.findChildViewById(rootView, id);
      if (skillRingWheel == null) {
        break missingId;
      }

      // Casting the root to RLinearLayout throws ClassCastException if the layout's root is of
      // another type; this cast is not covered by the missing-ID path.
      return new PopAddSkillRingKeyDropListBinding((RLinearLayout) rootView, skillRingMenu,
          skillRingWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
