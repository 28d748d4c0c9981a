/*
 * Binds a layout rooted in an RLinearLayout from the com.ruffian library, exposing its header,
 * select-all row and image, start text, list and title. The static inflate overloads create the
 * view tree and pass it to bind. bind searches six ids in order and builds the binding only when
 * each one is found; otherwise it throws with the missing id's resource name. Instances do nothing
 * beyond getRoot and their public final fields.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class LayoutRecordPlayBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootView;

    /**
     * The same header id is cast to a plain FrameLayout in the merge and setting bindings; this
     * layout must declare an RFrameLayout under it, or the cast in bind fails.
     */
    @NonNull
    public final RFrameLayout header;

    /**
     * recordPlaySelectAll and recordPlaySelectAllImg are looked up independently. So the image
     * does not have to be a child of the row for binding to succeed; both only need to sit
     * somewhere beneath the root.
     */
    @NonNull
    public final LinearLayout recordPlaySelectAll;

    @NonNull
    public final ImageView recordPlaySelectAllImg;

    @NonNull
    public final TextView recordPlayStart;

    @NonNull
    public final RecyclerView recyclerViewPlay;

    @NonNull
    public final TextView title;

    public LayoutRecordPlayBinding(@NonNull RLinearLayout rootView, @NonNull RFrameLayout header,
            @NonNull LinearLayout recordPlaySelectAll, @NonNull ImageView recordPlaySelectAllImg,
            @NonNull TextView recordPlayStart, @NonNull RecyclerView recyclerViewPlay,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.header = header;
        this.recordPlaySelectAll = recordPlaySelectAll;
        this.recordPlaySelectAllImg = recordPlaySelectAllImg;
        this.recordPlayStart = recordPlayStart;
        this.recyclerViewPlay = recyclerViewPlay;
        this.title = title;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecordPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecordPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_record_play, parent, false);
        // parent must be non-null here, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecordPlayBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // header is checked first, so if it is absent, no later missing id appears in the
            // error message.
            id = R.id.header;
            RFrameLayout header = (RFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.record_play_select_all;
            LinearLayout recordPlaySelectAll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (recordPlaySelectAll == null) {
                break missingId;
            }

            id = R.id.record_play_select_all_img;
            ImageView recordPlaySelectAllImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recordPlaySelectAllImg == null) {
                break missingId;
            }

            id = R.id.record_play_start;
            TextView recordPlayStart = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recordPlayStart == null) {
                break missingId;
            }

            id = R.id.recycler_view_play;
            RecyclerView recyclerViewPlay = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPlay == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast requires an RLinearLayout or a subclass; a plain LinearLayout root
            // fails here even when all children were found.
            return new LayoutRecordPlayBinding((RLinearLayout) rootView, header, recordPlaySelectAll,
                    recordPlaySelectAllImg, recordPlayStart, recyclerViewPlay, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException whichever view is missing; only the message
        // tells the cases apart.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
