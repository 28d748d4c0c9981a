/*
 * Recolors the bound-phone fragment's message button as the watched text changes. It applies one
 * color while the text is empty and another once it has at least one character, reading the button
 * through the fragment's binding on each change.
 */
package com.ld.mine.fragment;

import android.graphics.Color;

import androidx.annotation.NonNull;

import app.ui2.EmptyTextWatcher;

public class ButtonColorWatcher extends EmptyTextWatcher {
  private final ReplaceBindPhoneFragment fragment;

  public ButtonColorWatcher(ReplaceBindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
    super.onTextChanged(s, start, before, count);
    if (s.length() < 1) {
      fragment.getBinding().msgButton.getHelper().i0(Color.parseColor("#CCCED9"));
    } else {
      fragment.getBinding().msgButton.getHelper().i0(Color.parseColor("#4D70FF"));
    }
  }
}
