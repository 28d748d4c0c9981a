/*
 * Wraps the preview_page_sync_flag layout, a LinearLayout root with no required children, in a
 * holder whose two fields name that root; inflate builds it and bind casts it.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.playstream.R;

public final class PreviewPageSyncFlagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Points at the same LinearLayout as rootView; no child lookup is done.
   */
  @NonNull
  public final LinearLayout syncFlag;

  public PreviewPageSyncFlagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout syncFlag) {
    this.rootView = rootView;
    this.syncFlag = syncFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPageSyncFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attaching false lets parent shape the layout params; attaching happens
   * separately and needs a non-null parent when requested.
   */
  @NonNull
  public static PreviewPageSyncFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_page_sync_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPageSyncFlagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout syncFlag = (LinearLayout) rootView;

    return new PreviewPageSyncFlagBinding((LinearLayout) rootView, syncFlag);
  }
}
