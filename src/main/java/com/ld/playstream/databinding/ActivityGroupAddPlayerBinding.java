/*
 * Binds the activity_group_add_player layout: a LinearLayout root with a CommonBlueButton, a
 * RecyclerView, a LinearLayout named empty, an included layout at head and a header FrameLayout.
 * inflate builds the tree and calls bind, which looks up the five children in order and wraps the
 * head view in its own LayoutCustomToolbarBinding. bind then returns the binding, or throws
 * NullPointerException naming the first missing id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ld.projectcore.databinding.LayoutCustomToolbarBinding;
import com.ld.projectcore.view.CommonBlueButton;

public final class ActivityGroupAddPlayerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CommonBlueButton addDevice;

    @NonNull
    public final RecyclerView addPlayerRecycler;

    @NonNull
    public final LinearLayout empty;

    /**
     * Holds the nested binding for the included layout at R.id.head, not the view itself.
     */
    @NonNull
    public final LayoutCustomToolbarBinding head;

    @NonNull
    public final FrameLayout header;

    public ActivityGroupAddPlayerBinding(@NonNull LinearLayout rootView,
            @NonNull CommonBlueButton addDevice, @NonNull RecyclerView addPlayerRecycler,
            @NonNull LinearLayout empty, @NonNull LayoutCustomToolbarBinding head,
            @NonNull FrameLayout header) {
        this.rootView = rootView;
        this.addDevice = addDevice;
        this.addPlayerRecycler = addPlayerRecycler;
        this.empty = empty;
        this.head = head;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupAddPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupAddPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for the layout params; attaching is left to the check below.
        View root = inflater.inflate(R.layout.activity_group_add_player, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupAddPlayerBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw after the block can name whichever view was missing.
        int id;
        missingId: {
            id = R.id.add_device;
            CommonBlueButton addDevice = ViewBindings.findChildViewById(rootView, id);
            if (addDevice == null) {
                break missingId;
            }

            id = R.id.add_player_recycler;
            RecyclerView addPlayerRecycler = ViewBindings.findChildViewById(rootView, id);
            if (addPlayerRecycler == null) {
                break missingId;
            }

            id = R.id.empty;
            LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            // The included layout is fetched as a plain View and null-checked here, then bound to
            // its own binding class.
            id = R.id.head;
            View head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }
            // Runs before the header lookup, so the nested binding is built even when header turns
            // out to be missing and the outer bind throws.
            LayoutCustomToolbarBinding headBinding = LayoutCustomToolbarBinding.bind(head);

            id = R.id.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            return new ActivityGroupAddPlayerBinding((LinearLayout) rootView, addDevice,
                    addPlayerRecycler, empty, headBinding, header);
        }
        // For example, a missing add_player_recycler stops the search right after add_device is
        // found, and the message names add_player_recycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
