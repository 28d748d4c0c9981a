/*
 * Binds the activity_upload_file layout: a LinearLayout root with a header, a search-result area,
 * a TabLayout, a text view and a ViewPager. inflate produces the root and hands it to bind. bind
 * finds each of the five children by ID, in order, and builds the instance from them and the cast
 * root. If one is missing, bind reports the first absent ID instead of returning a partial
 * binding.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ld.playstream.R;

public final class ActivityUploadFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final ViewPager viewpager;

  public ActivityUploadFileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
                                   @NonNull LinearLayout searchResultLayout,
                                   @NonNull TabLayout tab, @NonNull TextView tvSpace,
                                   @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.header = header;
    this.searchResultLayout = searchResultLayout;
    this.tab = tab;
    this.tvSpace = tvSpace;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching via addView keeps bind working on this
    // layout's root, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadFileBinding bind(@NonNull View rootView) {
    int id;
    // Every step records its ID before looking it up, so breaking out of this block carries the
    // failing ID to the message below.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.search_result_layout;
      LinearLayout searchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other type throws ClassCastException, not the
      // missing-view error.
      return new ActivityUploadFileBinding((LinearLayout) rootView, header, searchResultLayout, tab,
          tvSpace, viewpager);
    }
    // Only reached by a break. getResourceName converts id to a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
