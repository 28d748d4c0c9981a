/*
 * Wraps the inflated pop_device_tablet layout, a FrameLayout root, as one object with a final
 * field per required child. It exposes the same views as the port binding except back and
 * closeArea, and its container is typed FrameLayout instead of LinearLayout. inflate builds the
 * tree and passes it to bind, and bind can also be called on an existing tree. bind resolves each
 * child by id in a fixed order and calls the constructor only once all are found, so getRoot and
 * rootLayout both return the root FrameLayout.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Fields are final and assigned once, tying each instance to one bound tree. It has no back or
 * closeArea, so code using both bindings cannot reach those views through this one.
 */
public final class PopDeviceTabletBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound as FrameLayout, while the port layout's view with this id is a LinearLayout, so the two
   * container fields are not interchangeable.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final FrameLayout ivBackMerge;

  @NonNull
  public final FrameLayout ivBackRecord;

  @NonNull
  public final ImageButton ivBackSwitch;

  @NonNull
  public final ImageButton ivBackSync;

  @NonNull
  public final LinearLayout layoutMerge;

  @NonNull
  public final RLinearLayout layoutNormal;

  @NonNull
  public final LinearLayout layoutRecord;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final LinearLayout layoutSync;

  @NonNull
  public final RTextView mergeRecord;

  @NonNull
  public final TextView mergeStart;

  @NonNull
  public final RTextView recordMergeCancel;

  @NonNull
  public final TextView recordMergeSure;

  @NonNull
  public final RecyclerView recyclerViewMergeEdit;

  @NonNull
  public final RecyclerView recyclerViewNormal;

  @NonNull
  public final RecyclerView recyclerViewRecord;

  @NonNull
  public final RecyclerView recyclerViewSwitch;

  @NonNull
  public final RecyclerView recyclerViewSync;

  /**
   * Set by casting the root, not by an id lookup, so it is always the same instance as rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout selectAll;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView startRecord;

  @NonNull
  public final RTextView startSync;

  @NonNull
  public final FrameLayout stepRecord;

  public PopDeviceTabletBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView deviceName, @NonNull FrameLayout ivBackMerge,
      @NonNull FrameLayout ivBackRecord, @NonNull ImageButton ivBackSwitch,
      @NonNull ImageButton ivBackSync, @NonNull LinearLayout layoutMerge,
      @NonNull RLinearLayout layoutNormal, @NonNull LinearLayout layoutRecord,
      @NonNull LinearLayout layoutSwitch, @NonNull LinearLayout layoutSync,
      @NonNull RTextView mergeRecord, @NonNull TextView mergeStart,
      @NonNull RTextView recordMergeCancel, @NonNull TextView recordMergeSure,
      @NonNull RecyclerView recyclerViewMergeEdit, @NonNull RecyclerView recyclerViewNormal,
      @NonNull RecyclerView recyclerViewRecord, @NonNull RecyclerView recyclerViewSwitch,
      @NonNull RecyclerView recyclerViewSync, @NonNull FrameLayout rootLayout,
      @NonNull LinearLayout selectAll, @NonNull ImageView selectIcon,
      @NonNull TextView startRecord, @NonNull RTextView startSync, @NonNull FrameLayout stepRecord) {
    this.rootView = rootView;
    this.container = container;
    this.deviceName = deviceName;
    this.ivBackMerge = ivBackMerge;
    this.ivBackRecord = ivBackRecord;
    this.ivBackSwitch = ivBackSwitch;
    this.ivBackSync = ivBackSync;
    this.layoutMerge = layoutMerge;
    this.layoutNormal = layoutNormal;
    this.layoutRecord = layoutRecord;
    this.layoutSwitch = layoutSwitch;
    this.layoutSync = layoutSync;
    this.mergeRecord = mergeRecord;
    this.mergeStart = mergeStart;
    this.recordMergeCancel = recordMergeCancel;
    this.recordMergeSure = recordMergeSure;
    this.recyclerViewMergeEdit = recyclerViewMergeEdit;
    this.recyclerViewNormal = recyclerViewNormal;
    this.recyclerViewRecord = recyclerViewRecord;
    this.recyclerViewSwitch = recyclerViewSwitch;
    this.recyclerViewSync = recyclerViewSync;
    this.rootLayout = rootLayout;
    this.selectAll = selectAll;
    this.selectIcon = selectIcon;
    this.startRecord = startRecord;
    this.startSync = startSync;
    this.stepRecord = stepRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root with no parent-derived layout params; placing getRoot() into a
   * container or window is left to the caller.
   */
  @NonNull
  public static PopDeviceTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeviceTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; with true, the
    // inflater would return parent, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.pop_device_tablet, parent, false);
    // Setting attachToParent to true requires a non-null parent; the root is added as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Confirms that each required child exists beneath rootView and returns a binding, or throws
   * naming the first id not found; rootView must itself be a FrameLayout.
   */
  @NonNull
  public static PopDeviceTabletBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    // A break is the only exit that reaches the throw; a full set of views returns from inside.
    missingId: {
      id = R.id.container;
      // The search covers descendants of rootView only. Lookups stop at the first gap in field
      // order: if both container and step_record are absent, only container is named.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.iv_back_merge;
      FrameLayout ivBackMerge = ViewBindings.findChildViewById(rootView, id);
      if (ivBackMerge == null) {
        break missingId;
      }

      id = R.id.iv_back_record;
      FrameLayout ivBackRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivBackRecord == null) {
        break missingId;
      }

      id = R.id.iv_back_switch;
      // The result is cast to ImageButton; a view with this id of another class fails here with
      // ClassCastException, not with the missing-view message.
      ImageButton ivBackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSwitch == null) {
        break missingId;
      }

      id = R.id.iv_back_sync;
      ImageButton ivBackSync = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSync == null) {
        break missingId;
      }

      id = R.id.layout_merge;
      LinearLayout layoutMerge = ViewBindings.findChildViewById(rootView, id);
      if (layoutMerge == null) {
        break missingId;
      }

      id = R.id.layout_normal;
      RLinearLayout layoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormal == null) {
        break missingId;
      }

      id = R.id.layout_record;
      LinearLayout layoutRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecord == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      LinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.layout_sync;
      LinearLayout layoutSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutSync == null) {
        break missingId;
      }

      id = R.id.merge_record;
      RTextView mergeRecord = ViewBindings.findChildViewById(rootView, id);
      if (mergeRecord == null) {
        break missingId;
      }

      id = R.id.merge_start;
      TextView mergeStart = ViewBindings.findChildViewById(rootView, id);
      if (mergeStart == null) {
        break missingId;
      }

      id = R.id.record_merge_cancel;
      RTextView recordMergeCancel = ViewBindings.findChildViewById(rootView, id);
      if (recordMergeCancel == null) {
        break missingId;
      }

      id = R.id.record_merge_sure;
      TextView recordMergeSure = ViewBindings.findChildViewById(rootView, id);
      if (recordMergeSure == null) {
        break missingId;
      }

      id = R.id.recycler_view_merge_edit;
      RecyclerView recyclerViewMergeEdit = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMergeEdit == null) {
        break missingId;
      }

      id = R.id.recycler_view_normal;
      RecyclerView recyclerViewNormal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNormal == null) {
        break missingId;
      }

      id = R.id.recycler_view_record;
      RecyclerView recyclerViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecord == null) {
        break missingId;
      }

      id = R.id.recycler_view_switch;
      RecyclerView recyclerViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSwitch == null) {
        break missingId;
      }

      id = R.id.recycler_view_sync;
      RecyclerView recyclerViewSync = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSync == null) {
        break missingId;
      }

      // No lookup is needed for rootLayout; a root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.select_all;
      LinearLayout selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.start_record;
      TextView startRecord = ViewBindings.findChildViewById(rootView, id);
      if (startRecord == null) {
        break missingId;
      }

      id = R.id.start_sync;
      RTextView startSync = ViewBindings.findChildViewById(rootView, id);
      if (startSync == null) {
        break missingId;
      }

      id = R.id.step_record;
      FrameLayout stepRecord = ViewBindings.findChildViewById(rootView, id);
      if (stepRecord == null) {
        break missingId;
      }

      // Runs only after all 25 lookups succeed, so no argument is null.
      return new PopDeviceTabletBinding((FrameLayout) rootView, container, deviceName, ivBackMerge,
          ivBackRecord, ivBackSwitch, ivBackSync, layoutMerge, layoutNormal, layoutRecord,
          layoutSwitch, layoutSync, mergeRecord, mergeStart, recordMergeCancel, recordMergeSure,
          recyclerViewMergeEdit, recyclerViewNormal, recyclerViewRecord, recyclerViewSwitch,
          recyclerViewSync, rootLayout, selectAll, selectIcon, startRecord, startSync, stepRecord);
    }
    // getResourceName gives the full package:type/entry name, so a missing step_record appears as
    // ...:id/step_record.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at bind time, so a layout lacking a required view is caught here
    // instead of as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
