/*
 * Wraps the inflated pop_device_port layout (a LinearLayout root with five RecyclerViews and
 * several sub-layouts, text views and buttons) as one object with a final field per view. Callers
 * get an instance from inflate, which builds the tree and hands it to bind, or by calling bind
 * directly on a tree they already have. bind looks up every child by id in a fixed order and calls
 * the constructor only after all of them are found, so a constructed binding never holds a missing
 * view. getRoot returns the same root object that rootLayout points to.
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
 * Every field is final and set only by the constructor, so one instance stays tied to the single
 * view tree it was bound to. Binding a new tree means creating a new instance.
 */
public final class PopDevicePortBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills this field and rootLayout from the same cast, so both fields
   * name one object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View back;

  @NonNull
  public final View closeArea;

  /**
   * Typed LinearLayout here, whereas the tablet layout binds the view with this id as a
   * FrameLayout, so code shared between the two bindings cannot assume either type.
   */
  @NonNull
  public final LinearLayout container;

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
   * Not found by id: bind sets it by casting the root itself, so it cannot trigger the
   * missing-view error and always equals rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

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

  public PopDevicePortBinding(@NonNull LinearLayout rootView, @NonNull View back,
      @NonNull View closeArea, @NonNull LinearLayout container, @NonNull TextView deviceName,
      @NonNull FrameLayout ivBackMerge, @NonNull FrameLayout ivBackRecord,
      @NonNull ImageButton ivBackSwitch, @NonNull ImageButton ivBackSync,
      @NonNull LinearLayout layoutMerge, @NonNull RLinearLayout layoutNormal,
      @NonNull LinearLayout layoutRecord, @NonNull LinearLayout layoutSwitch,
      @NonNull LinearLayout layoutSync, @NonNull RTextView mergeRecord,
      @NonNull TextView mergeStart, @NonNull RTextView recordMergeCancel,
      @NonNull TextView recordMergeSure, @NonNull RecyclerView recyclerViewMergeEdit,
      @NonNull RecyclerView recyclerViewNormal, @NonNull RecyclerView recyclerViewRecord,
      @NonNull RecyclerView recyclerViewSwitch, @NonNull RecyclerView recyclerViewSync,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout selectAll,
      @NonNull ImageView selectIcon, @NonNull TextView startRecord, @NonNull RTextView startSync,
      @NonNull FrameLayout stepRecord) {
    this.rootView = rootView;
    this.back = back;
    this.closeArea = closeArea;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is returned detached and without parent-derived layout params; the
   * caller must place getRoot() in a window or container itself.
   */
  @NonNull
  public static PopDevicePortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDevicePortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent; with
    // true, bind would receive parent and would search and cast the wrong view.
    View root = inflater.inflate(R.layout.pop_device_port, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true; addView appends the
    // root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that every required child exists under rootView and returns a binding holding them, or
   * throws naming the first id it could not find; rootView itself must be a LinearLayout.
   */
  @NonNull
  public static PopDevicePortBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed and the
    // error can name it.
    int id;
    // Leaving this block by break is the only way to reach the throw below; the success path
    // returns from inside it.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the views beneath rootView, not rootView itself. Lookups follow
      // field order and stop at the first absence, so if both back and device_name are absent,
      // only back is reported.
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close_area;
      View closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = R.id.container;
      // The found view is cast to the declared type; an id that exists on a different widget type
      // fails here with ClassCastException instead of the missing-view message.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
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

      // The root doubles as rootLayout, so no lookup is made; a root that is not a LinearLayout
      // fails this cast with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      // Reached only after all 27 lookups succeed, so every constructor argument is non-null.
      return new PopDevicePortBinding((LinearLayout) rootView, back, closeArea, container,
          deviceName, ivBackMerge, ivBackRecord, ivBackSwitch, ivBackSync, layoutMerge, layoutNormal,
          layoutRecord, layoutSwitch, layoutSync, mergeRecord, mergeStart, recordMergeCancel,
          recordMergeSure, recyclerViewMergeEdit, recyclerViewNormal, recyclerViewRecord,
          recyclerViewSwitch, recyclerViewSync, rootLayout, selectAll, selectIcon, startRecord,
          startSync, stepRecord);
    }
    // getResourceName yields the full package:type/entry name, so a missing close_area reads as
    // ...:id/close_area in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as soon as binding fails, so a layout lacking a view surfaces here rather than as a
    // later null dereference in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
