/*
 * Binds the pop_device_land layout, a LinearLayout root with twenty-seven children looked up by
 * ID, five of them RecyclerViews, plus the root itself stored a second time in root. The inflate
 * overloads build the view tree and pass its root to bind, and bind may also be called directly on
 * an existing view. bind resolves the children in a fixed sequence from back through step_record,
 * keeping each in a local. It calls the constructor only after every lookup succeeds; the first
 * failure ends the sequence and throws NullPointerException naming that ID.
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

public final class PopDeviceLandBinding implements ViewBinding {
  /**
   * The same LinearLayout object is also stored in root; getRoot returns this field.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as plain View, so the lookups for back and close_area accept any view type and
   * callers must cast to reach subtype methods.
   */
  @NonNull
  public final View back;

  @NonNull
  public final View closeArea;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView deviceName;

  /**
   * ivBackMerge and ivBackRecord are FrameLayouts while ivBackSwitch and ivBackSync are
   * ImageButtons, so code treating the four alike can rely only on View methods.
   */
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

  /**
   * The only layout container typed RLinearLayout; the other four layout fields are plain
   * LinearLayout, and bind's lookups are assigned to matching types.
   */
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
   * Assigned from the cast root view in bind, not from an ID lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout root;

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

  /**
   * Many parameters share a type, such as the five RecyclerViews or the LinearLayout containers,
   * so swapping two arguments in a call still compiles but binds the wrong views to these fields.
   */
  public PopDeviceLandBinding(@NonNull LinearLayout rootView, @NonNull View back,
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
      @NonNull LinearLayout root, @NonNull LinearLayout selectAll, @NonNull ImageView selectIcon,
      @NonNull TextView startRecord, @NonNull RTextView startSync,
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
    this.root = root;
    this.selectAll = selectAll;
    this.selectIcon = selectIcon;
    this.startRecord = startRecord;
    this.startSync = startSync;
    this.stepRecord = stepRecord;
  }

  /**
   * Narrowed to LinearLayout, matching the cast of the root in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDeviceLandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeviceLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; the parent, if any, still supplies layout
    // parameters, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.pop_device_land, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated layout's own root, not the parent, because inflation was not
    // asked to attach.
    return bind(root);
  }

  /**
   * Each lookup writes id before searching, and a null result leaves the labeled block with id
   * naming that view; reaching the constructor means all twenty-seven lookups succeeded.
   */
  @NonNull
  public static PopDeviceLandBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.back;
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
      // findChildViewById is generic, so a view found under this ID with a type other than
      // LinearLayout fails with ClassCastException at the assignment, before the null check.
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
      // Must resolve to an RLinearLayout; a plain LinearLayout under layout_normal would fail the
      // implicit cast.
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
      // The five RecyclerView lookups run back to back, and the first one absent decides the
      // reported ID. For example, if recycler_view_normal and recycler_view_sync are both missing,
      // only recycler_view_normal is named.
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

      // This cast does not update id, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout root = (LinearLayout) rootView;

      // Lookups resume after the root cast; id is overwritten here so a missing select_all is the
      // one reported.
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

      // Last lookup; if step_record alone is absent, all twenty-six views found before it are
      // discarded and the exception names step_record.
      id = R.id.step_record;
      FrameLayout stepRecord = ViewBindings.findChildViewById(rootView, id);
      if (stepRecord == null) {
        break missingId;
      }

      // Arguments follow the same order as the lookups and the constructor parameters: the cast
      // root comes first as rootView and again as root after recyclerViewSync.
      return new PopDeviceLandBinding((LinearLayout) rootView, back, closeArea, container,
          deviceName, ivBackMerge, ivBackRecord, ivBackSwitch, ivBackSync, layoutMerge, layoutNormal,
          layoutRecord, layoutSwitch, layoutSync, mergeRecord, mergeStart, recordMergeCancel,
          recordMergeSure, recyclerViewMergeEdit, recyclerViewNormal, recyclerViewRecord,
          recyclerViewSwitch, recyclerViewSync, root, selectAll, selectIcon, startRecord, startSync,
          stepRecord);
    }
    // getResourceName turns the integer ID into its full resource name for the message, for
    // example the name of R.id.device_name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers cannot tell a missing view from other null
    // failures by exception type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
