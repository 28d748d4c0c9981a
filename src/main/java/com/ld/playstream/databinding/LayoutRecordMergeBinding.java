/*
 * Gives typed access to a layout whose LinearLayout root holds a header frame, back and start text
 * views, a title tip and two RecyclerViews. Callers get an instance through inflate or bind;
 * inflate hands off to bind after the optional attach step. bind assembles the binding only when
 * all six children are present. The binding holds references only, so the caller must set the
 * adapters and listeners for the two lists.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class LayoutRecordMergeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final TextView recordMergeStart;

    @NonNull
    public final TextView recordMergeTitleTip;

    /**
     * recyclerViewMerge and recyclerViewMergeEdit share the RecyclerView type. If their ids were
     * swapped in the layout, these two fields would swap silently, with no cast error to reveal
     * it.
     */
    @NonNull
    public final RecyclerView recyclerViewMerge;

    @NonNull
    public final RecyclerView recyclerViewMergeEdit;

    public LayoutRecordMergeBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton,
            @NonNull FrameLayout header, @NonNull TextView recordMergeStart,
            @NonNull TextView recordMergeTitleTip, @NonNull RecyclerView recyclerViewMerge,
            @NonNull RecyclerView recyclerViewMergeEdit) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.header = header;
        this.recordMergeStart = recordMergeStart;
        this.recordMergeTitleTip = recordMergeTitleTip;
        this.recyclerViewMerge = recyclerViewMerge;
        this.recyclerViewMergeEdit = recyclerViewMergeEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecordMergeBinding inflate(@NonNull LayoutInflater inflater) {
        // Works the same as inflating with a null parent and no attaching, so the returned root is
        // detached and carries no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecordMergeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_record_merge, parent, false);
        // Attaching happens after inflation so that root stays the inflated layout, which bind
        // then searches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecordMergeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.back_button;
            TextView backButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.header;
            // The header id also appears in the play layout's binding, but here it is cast to a
            // plain FrameLayout; the expected type comes from this layout alone.
            FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.record_merge_start;
            TextView recordMergeStart = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recordMergeStart == null) {
                break missingId;
            }

            id = R.id.record_merge_title_tip;
            TextView recordMergeTitleTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recordMergeTitleTip == null) {
                break missingId;
            }

            id = R.id.recycler_view_merge;
            RecyclerView recyclerViewMerge = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMerge == null) {
                break missingId;
            }

            id = R.id.recycler_view_merge_edit;
            RecyclerView recyclerViewMergeEdit = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMergeEdit == null) {
                break missingId;
            }

            // All six lookups succeeded, so every constructor argument is non-null, matching the
            // @NonNull annotations.
            return new LayoutRecordMergeBinding((LinearLayout) rootView, backButton, header,
                    recordMergeStart, recordMergeTitleTip, recyclerViewMerge, recyclerViewMergeEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if recycler_view_merge_edit were absent, the first five lookups pass, id
        // keeps that last value, and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
