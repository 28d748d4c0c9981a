/*
 * Binds the square tablet landscape layout, whose root is a ConstraintLayout rather than a
 * LinearLayout and which holds two bottom bars of different classes, a VirtualMenuLandTablet and a
 * VirtualMenuPortTablet. inflate builds the tree detached, adds it to the parent only when asked,
 * and hands the root to bind. bind checks six children in a fixed order and throws, naming the
 * first one missing. videoContianerParent and rootView end up as the same ConstraintLayout.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.VideoContainer;
import com.prinono.cloud.view.preview.VirtualMenuLandTablet;
import com.prinono.cloud.view.preview.VirtualMenuPortTablet;

public final class PreviewVideoViewLandTabletSquareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View fillLeft;

    @NonNull
    public final View fillRight;

    @NonNull
    public final VideoContainer videoContainer;

    @NonNull
    public final ConstraintLayout videoContianerParent;

    @NonNull
    public final FrameLayout videoLayout;

    @NonNull
    public final VirtualMenuLandTablet virtualBarBottom;

    @NonNull
    public final VirtualMenuPortTablet virtualBarBottomTablet;

    /**
     * Stores references as given; using it directly bypasses bind's missing-view checks.
     */
    public PreviewVideoViewLandTabletSquareBinding(@NonNull ConstraintLayout rootView,
            @NonNull View fillLeft, @NonNull View fillRight,
            @NonNull VideoContainer videoContainer, @NonNull ConstraintLayout videoContianerParent,
            @NonNull FrameLayout videoLayout, @NonNull VirtualMenuLandTablet virtualBarBottom,
            @NonNull VirtualMenuPortTablet virtualBarBottomTablet) {
        this.rootView = rootView;
        this.fillLeft = fillLeft;
        this.fillRight = fillRight;
        this.videoContainer = videoContainer;
        this.videoContianerParent = videoContianerParent;
        this.videoLayout = videoLayout;
        this.virtualBarBottom = virtualBarBottom;
        this.virtualBarBottomTablet = virtualBarBottomTablet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewVideoViewLandTabletSquareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no container layout params until someone adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewVideoViewLandTabletSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root for bind; the attach step
        // below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.preview_video_view_land_tablet_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewVideoViewLandTabletSquareBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // id is reassigned before each lookup, so on a break it identifies the failed child; if
        // only virtual_bar_bottom_tablet is missing, five lookups succeed and the message names
        // that last id.
        missingId: {
            id = R.id.fill_left;
            View fillLeft = ViewBindings.findChildViewById(rootView, id);
            if (fillLeft == null) {
                break missingId;
            }

            id = R.id.fill_right;
            View fillRight = ViewBindings.findChildViewById(rootView, id);
            if (fillRight == null) {
                break missingId;
            }

            id = R.id.video_container;
            VideoContainer videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // Taken from the root by a cast instead of by id, so it needs no null check; a root of
            // another class throws ClassCastException.
            ConstraintLayout videoContianerParent = (ConstraintLayout) rootView;

            id = R.id.video_layout;
            FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.virtual_bar_bottom;
            VirtualMenuLandTablet virtualBarBottom = ViewBindings.findChildViewById(rootView, id);
            if (virtualBarBottom == null) {
                break missingId;
            }

            id = R.id.virtual_bar_bottom_tablet;
            // The two bottom bars use different ids and classes, so each is checked on its own; a
            // wrong class under this id fails at the cast, not with the missing-view message.
            VirtualMenuPortTablet virtualBarBottomTablet = ViewBindings.findChildViewById(rootView, id);
            if (virtualBarBottomTablet == null) {
                break missingId;
            }

            return new PreviewVideoViewLandTabletSquareBinding((ConstraintLayout) rootView, fillLeft,
                    fillRight, videoContainer, videoContianerParent, videoLayout, virtualBarBottom,
                    virtualBarBottomTablet);
        }
        // The resource name of the failed id becomes part of the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
