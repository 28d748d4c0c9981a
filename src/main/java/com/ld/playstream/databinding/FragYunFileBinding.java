/*
 * Binds the frag_yun_file layout, a root LinearLayout holding a path label, a file RecyclerView
 * and an upload-file text. A binding is created by inflate, then bind, then the constructor. bind
 * checks path, rcy_file and upload_file in that order and throws on the first one absent, so a
 * partly filled binding is never returned.
 */
package com.ld.playstream.databinding;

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

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

/**
 * 文件管理
 */
public final class FragYunFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view found under R.id.path must be an RTextView, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RTextView path;

  @NonNull
  public final RecyclerView rcyFile;

  @NonNull
  public final TextView uploadFile;

  public FragYunFileBinding(@NonNull LinearLayout rootView, @NonNull RTextView path,
      @NonNull RecyclerView rcyFile, @NonNull TextView uploadFile) {
    this.rootView = rootView;
    this.path = path;
    this.rcyFile = rcyFile;
    this.uploadFile = uploadFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYunFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYunFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens in the next step, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.frag_yun_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYunFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.path;
      RTextView path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.rcy_file;
      RecyclerView rcyFile = ViewBindings.findChildViewById(rootView, id);
      if (rcyFile == null) {
        break missingId;
      }

      id = R.id.upload_file;
      TextView uploadFile = ViewBindings.findChildViewById(rootView, id);
      if (uploadFile == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the root must be a
      // LinearLayout for the cast.
      return new FragYunFileBinding((LinearLayout) rootView, path, rcyFile, uploadFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
