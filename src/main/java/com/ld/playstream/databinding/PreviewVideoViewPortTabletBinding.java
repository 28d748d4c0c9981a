/*
 * Binds the tablet portrait preview layout: a LinearLayout root holding two filler views, the
 * video container, its frame and one VirtualMenuPortTablet bottom bar. inflate always inflates
 * detached, optionally adds the root to the parent, then calls bind. bind looks up the five
 * children in a fixed order and throws, naming the first that is missing. videoContianerParent is
 * the root itself.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.VideoContainer;
import com.prinono.cloud.view.preview.VirtualMenuPortTablet;

public final class PreviewVideoViewPortTabletBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View fillLeft;

    @NonNull
    public final View fillRight;

    @NonNull
    public final VideoContainer videoContainer;

    @NonNull
    public final LinearLayout videoContianerParent;

    @NonNull
    public final FrameLayout videoLayout;

    @NonNull
    public final VirtualMenuPortTablet virtualBarBottom;

    /**
     * Only copies the given references; bind is the path that checks every child exists first.
     */
    public PreviewVideoViewPortTabletBinding(@NonNull LinearLayout rootView,
            @NonNull View fillLeft, @NonNull View fillRight,
            @NonNull VideoContainer videoContainer, @NonNull LinearLayout videoContianerParent,
            @NonNull FrameLayout videoLayout, @NonNull VirtualMenuPortTablet virtualBarBottom) {
        this.rootView = rootView;
        this.fillLeft = fillLeft;
        this.fillRight = fillRight;
        this.videoContainer = videoContainer;
        this.videoContianerParent = videoContianerParent;
        this.videoLayout = videoLayout;
        this.virtualBarBottom = virtualBarBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewVideoViewPortTabletBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned unattached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewVideoViewPortTabletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root for bind; if
        // attachToParent is true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.preview_video_view_port_tablet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewVideoViewPortTabletBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // id is updated before each lookup, so when a lookup returns null and breaks out, id names
        // exactly that child.
        missingId: {
            id = R.id.fill_left;
            // Because the lookup result is cast on assignment, a matching id with an incompatible
            // view class throws ClassCastException instead of the missing-view exception.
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

            // Obtained by casting the root rather than by id, so it is never reported missing; a
            // non-LinearLayout root fails here.
            LinearLayout videoContianerParent = (LinearLayout) rootView;

            id = R.id.video_layout;
            FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.virtual_bar_bottom;
            VirtualMenuPortTablet virtualBarBottom = ViewBindings.findChildViewById(rootView, id);
            if (virtualBarBottom == null) {
                break missingId;
            }

            return new PreviewVideoViewPortTabletBinding((LinearLayout) rootView, fillLeft,
                    fillRight, videoContainer, videoContianerParent, videoLayout, virtualBarBottom);
        }
        // getResourceName maps the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
