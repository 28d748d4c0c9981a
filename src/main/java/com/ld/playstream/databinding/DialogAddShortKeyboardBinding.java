/*
 * Wraps the view tree of the dialog_add_short_keyboard layout in an object whose final fields hold
 * the close icon, a content container, a left column, six line rows, twelve right-side rows and
 * two RTextView labels. The two inflate methods build the tree and pass its root to bind. bind
 * looks up each required child by id and stops at the first one that is absent, throwing an
 * exception that names it. Otherwise it hands every view to the constructor, and callers reach the
 * whole tree through getRoot.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class DialogAddShortKeyboardBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a layout
   * with any other root type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout keyboardContentContainer;

  @NonNull
  public final LinearLayout keyboardLeft;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line3;

  @NonNull
  public final LinearLayout line4;

  @NonNull
  public final LinearLayout line5;

  @NonNull
  public final LinearLayout line6;

  /**
   * The twelve rightLine fields are declared, passed and looked up in string order of their names,
   * so rightLine10 through rightLine12 come before rightLine2.
   */
  @NonNull
  public final LinearLayout rightLine1;

  @NonNull
  public final LinearLayout rightLine10;

  @NonNull
  public final LinearLayout rightLine11;

  @NonNull
  public final LinearLayout rightLine12;

  @NonNull
  public final LinearLayout rightLine2;

  @NonNull
  public final LinearLayout rightLine3;

  @NonNull
  public final LinearLayout rightLine4;

  @NonNull
  public final LinearLayout rightLine5;

  @NonNull
  public final LinearLayout rightLine6;

  @NonNull
  public final LinearLayout rightLine7;

  @NonNull
  public final LinearLayout rightLine8;

  @NonNull
  public final LinearLayout rightLine9;

  @NonNull
  public final RTextView tvContent;

  @NonNull
  public final RTextView tvSave;

  /**
   * Stores the views exactly as given and checks none of them. Only bind guarantees that every
   * argument was actually found, so direct callers must supply non-null views themselves.
   */
  public DialogAddShortKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout keyboardContentContainer, @NonNull LinearLayout keyboardLeft,
      @NonNull LinearLayout line1, @NonNull LinearLayout line2, @NonNull LinearLayout line3,
      @NonNull LinearLayout line4, @NonNull LinearLayout line5, @NonNull LinearLayout line6,
      @NonNull LinearLayout rightLine1, @NonNull LinearLayout rightLine10,
      @NonNull LinearLayout rightLine11, @NonNull LinearLayout rightLine12,
      @NonNull LinearLayout rightLine2, @NonNull LinearLayout rightLine3,
      @NonNull LinearLayout rightLine4, @NonNull LinearLayout rightLine5,
      @NonNull LinearLayout rightLine6, @NonNull LinearLayout rightLine7,
      @NonNull LinearLayout rightLine8, @NonNull LinearLayout rightLine9,
      @NonNull RTextView tvContent, @NonNull RTextView tvSave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.keyboardContentContainer = keyboardContentContainer;
    this.keyboardLeft = keyboardLeft;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.rightLine1 = rightLine1;
    this.rightLine10 = rightLine10;
    this.rightLine11 = rightLine11;
    this.rightLine12 = rightLine12;
    this.rightLine2 = rightLine2;
    this.rightLine3 = rightLine3;
    this.rightLine4 = rightLine4;
    this.rightLine5 = rightLine5;
    this.rightLine6 = rightLine6;
    this.rightLine7 = rightLine7;
    this.rightLine8 = rightLine8;
    this.rightLine9 = rightLine9;
    this.tvContent = tvContent;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static DialogAddShortKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static DialogAddShortKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, so it returns the root rather than
    // the parent, which is the view bind needs. The parent can still supply layout params, and the
    // root is added by hand below only when requested.
    View root = inflater.inflate(R.layout.dialog_add_short_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. Each required id is looked up under rootView in a fixed
   * order, and the first lookup that returns null ends the search, so a returned binding never has
   * a null field.
   */
  @NonNull
  public static DialogAddShortKeyboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // For example, if line3 is absent, the lookups for ivClose through line2 succeed, the break
    // leaves id equal to R.id.line3, and the exception names that entry.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.keyboard_content_container;
      LinearLayout keyboardContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContentContainer == null) {
        break missingId;
      }

      id = R.id.keyboard_left;
      LinearLayout keyboardLeft = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLeft == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      LinearLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      LinearLayout line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      LinearLayout line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      LinearLayout line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.right_line1;
      LinearLayout rightLine1 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine1 == null) {
        break missingId;
      }

      // The lookup order decides which view the error names: if right_line2 and right_line10 are
      // both missing, right_line10 is checked first and is the one reported.
      id = R.id.right_line10;
      LinearLayout rightLine10 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine10 == null) {
        break missingId;
      }

      id = R.id.right_line11;
      LinearLayout rightLine11 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine11 == null) {
        break missingId;
      }

      id = R.id.right_line12;
      LinearLayout rightLine12 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine12 == null) {
        break missingId;
      }

      id = R.id.right_line2;
      LinearLayout rightLine2 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine2 == null) {
        break missingId;
      }

      id = R.id.right_line3;
      LinearLayout rightLine3 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine3 == null) {
        break missingId;
      }

      id = R.id.right_line4;
      LinearLayout rightLine4 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine4 == null) {
        break missingId;
      }

      id = R.id.right_line5;
      LinearLayout rightLine5 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine5 == null) {
        break missingId;
      }

      id = R.id.right_line6;
      LinearLayout rightLine6 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine6 == null) {
        break missingId;
      }

      id = R.id.right_line7;
      LinearLayout rightLine7 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine7 == null) {
        break missingId;
      }

      id = R.id.right_line8;
      LinearLayout rightLine8 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine8 == null) {
        break missingId;
      }

      id = R.id.right_line9;
      LinearLayout rightLine9 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine9 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      RTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      RTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all 23 child lookups have succeeded; the root itself is the 24th
      // constructor argument.
      return new DialogAddShortKeyboardBinding((ConstraintLayout) rootView, ivClose,
          keyboardContentContainer, keyboardLeft, line1, line2, line3, line4, line5, line6,
          rightLine1, rightLine10, rightLine11, rightLine12, rightLine2, rightLine3, rightLine4,
          rightLine5, rightLine6, rightLine7, rightLine8, rightLine9, tvContent, tvSave);
    }
    // getResourceName turns the numeric id into its full resource name, so the message points at
    // the view in the layout rather than at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
