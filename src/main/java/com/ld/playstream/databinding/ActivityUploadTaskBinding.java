/*
 * Binds the activity_upload_task layout: a LinearLayout root with an empty-state area, two
 * RecyclerViews, label text views and a container. inflate builds the layout, attaching it to a
 * parent only when asked, and always passes the layout's own root to bind. bind finds each of the
 * nine children by ID, in order. When all are present it returns an instance whose final fields
 * are set once. When one is missing it throws, naming the first absent ID.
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

public final class ActivityUploadTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView emptyUploadBtn;

  @NonNull
  public final TextView noUploadTaskImg;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final RecyclerView uploadTaskRecycler;

  @NonNull
  public final RecyclerView uploadedTaskRecycler;

  @NonNull
  public final TextView uploadedTv;

  @NonNull
  public final LinearLayout uploadingContainer;

  @NonNull
  public final TextView uploadingTv;

  /**
   * Stores each reference without checking it. The lookups and null checks live in bind, so
   * creating an instance directly skips those guarantees.
   */
  public ActivityUploadTaskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout empty,
                                   @NonNull TextView emptyUploadBtn,
                                   @NonNull TextView noUploadTaskImg,
                                   @NonNull LinearLayout searchResultLayout,
                                   @NonNull RecyclerView uploadTaskRecycler,
                                   @NonNull RecyclerView uploadedTaskRecycler,
                                   @NonNull TextView uploadedTv,
                                   @NonNull LinearLayout uploadingContainer,
                                   @NonNull TextView uploadingTv) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyUploadBtn = emptyUploadBtn;
    this.noUploadTaskImg = noUploadTaskImg;
    this.searchResultLayout = searchResultLayout;
    this.uploadTaskRecycler = uploadTaskRecycler;
    this.uploadedTaskRecycler = uploadedTaskRecycler;
    this.uploadedTv = uploadedTv;
    this.uploadingContainer = uploadingContainer;
    this.uploadingTv = uploadingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with layout params not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds fitting layout params but keeps the return value this
    // layout's root. addView then does the attaching, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_upload_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadTaskBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and id is updated before each one. If both uploaded_tv and
    // uploading_tv are missing, uploaded_tv is the ID reported.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_upload_btn;
      TextView emptyUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyUploadBtn == null) {
        break missingId;
      }

      id = R.id.no_upload_task_img;
      TextView noUploadTaskImg = ViewBindings.findChildViewById(rootView, id);
      if (noUploadTaskImg == null) {
        break missingId;
      }

      id = R.id.search_result_layout;
      LinearLayout searchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.upload_task_recycler;
      RecyclerView uploadTaskRecycler = ViewBindings.findChildViewById(rootView, id);
      if (uploadTaskRecycler == null) {
        break missingId;
      }

      // This lookup and the upload_task_recycler one above target different IDs, so the two
      // RecyclerView fields refer to separate lists.
      id = R.id.uploaded_task_recycler;
      RecyclerView uploadedTaskRecycler = ViewBindings.findChildViewById(rootView, id);
      if (uploadedTaskRecycler == null) {
        break missingId;
      }

      id = R.id.uploaded_tv;
      TextView uploadedTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadedTv == null) {
        break missingId;
      }

      id = R.id.uploading_container;
      LinearLayout uploadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadingContainer == null) {
        break missingId;
      }

      id = R.id.uploading_tv;
      TextView uploadingTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadingTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type throws ClassCastException.
      return new ActivityUploadTaskBinding((LinearLayout) rootView, empty, emptyUploadBtn,
          noUploadTaskImg, searchResultLayout, uploadTaskRecycler, uploadedTaskRecycler, uploadedTv,
          uploadingContainer, uploadingTv);
    }
    // id still holds the ID of the lookup that returned null, and getResourceName makes it
    // readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
