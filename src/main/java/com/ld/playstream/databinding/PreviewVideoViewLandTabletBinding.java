/*
 * Binds the tablet landscape preview layout with the same flow as the phone landscape binding but
 * fewer children. bind looks up fill_left, fill_right, video_container, video_layout and
 * virtual_bar_bottom in that order and throws, naming the first absent id. inflate always inflates
 * detached and adds the root to the parent only on request, and videoContianerParent is the root
 * LinearLayout itself.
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
import com.prinono.cloud.view.preview.VirtualMenuLandTablet;

public final class PreviewVideoViewLandTabletBinding implements ViewBinding {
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
    public final VirtualMenuLandTablet virtualBarBottom;

    /**
     * Plain assignment with no checks; only bind verifies that each child exists.
     */
    public PreviewVideoViewLandTabletBinding(@NonNull LinearLayout rootView,
            @NonNull View fillLeft, @NonNull View fillRight,
            @NonNull VideoContainer videoContainer, @NonNull LinearLayout videoContianerParent,
            @NonNull FrameLayout videoLayout, @NonNull VirtualMenuLandTablet virtualBarBottom) {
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
    public static PreviewVideoViewLandTabletBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root stands alone until a caller adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewVideoViewLandTabletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root that bind expects;
        // attaching happens afterwards, and with attachToParent true a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.preview_video_view_land_tablet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewVideoViewLandTabletBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // After any break, id still holds the id whose lookup just returned null, and the code
        // after the block uses it for the message.
        missingId: {
            id = R.id.fill_left;
            // A child found under this id but of an incompatible class throws ClassCastException
            // at the assignment, not the missing-view exception.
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

            // The root is reused rather than looked up, so it is never reported missing, but the
            // cast fails if the root is not a LinearLayout.
            LinearLayout videoContianerParent = (LinearLayout) rootView;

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

            return new PreviewVideoViewLandTabletBinding((LinearLayout) rootView, fillLeft,
                    fillRight, videoContainer, videoContianerParent, videoLayout, virtualBarBottom);
        }
        // getResourceName converts the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
