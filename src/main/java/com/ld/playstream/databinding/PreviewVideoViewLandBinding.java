/*
 * Wraps one inflated landscape preview layout and gives callers typed fields for its child views,
 * so they do not repeat id lookups. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind fetches every required child in a fixed order and then
 * either builds the binding or throws, naming the first id it could not find. All fields are final
 * and set once in the constructor, and videoContianerParent is the root itself, not a separate
 * child.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.view.preview.VideoContainer;
import com.prinono.cloud.view.preview.VirtualMenuLand;

public final class PreviewVideoViewLandBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView downMenuPressView;

    @NonNull
    public final View errorTouchView;

    @NonNull
    public final FrameLayout fillLeft;

    @NonNull
    public final View fillRight;

    @NonNull
    public final ImageView midMenuPressView;

    @NonNull
    public final ImageView upMenuPressView;

    @NonNull
    public final VideoContainer videoContainer;

    @NonNull
    public final LinearLayout videoContianerParent;

    @NonNull
    public final FrameLayout videoLayout;

    @NonNull
    public final ImageView videoSwitchSlipper;

    @NonNull
    public final VirtualMenuLand virtualBarBottom;

    @NonNull
    public final VirtualMenuLand virtualBarFloat;

    /**
     * Only stores the references it is given, with no lookup or check, so calling it directly
     * skips the missing-view checks in bind; bind is the path that makes sure every field is
     * filled.
     */
    public PreviewVideoViewLandBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView downMenuPressView, @NonNull View errorTouchView,
            @NonNull FrameLayout fillLeft, @NonNull View fillRight,
            @NonNull ImageView midMenuPressView, @NonNull ImageView upMenuPressView,
            @NonNull VideoContainer videoContainer, @NonNull LinearLayout videoContianerParent,
            @NonNull FrameLayout videoLayout, @NonNull ImageView videoSwitchSlipper,
            @NonNull VirtualMenuLand virtualBarBottom, @NonNull VirtualMenuLand virtualBarFloat) {
        this.rootView = rootView;
        this.downMenuPressView = downMenuPressView;
        this.errorTouchView = errorTouchView;
        this.fillLeft = fillLeft;
        this.fillRight = fillRight;
        this.midMenuPressView = midMenuPressView;
        this.upMenuPressView = upMenuPressView;
        this.videoContainer = videoContainer;
        this.videoContianerParent = videoContianerParent;
        this.videoLayout = videoLayout;
        this.videoSwitchSlipper = videoSwitchSlipper;
        this.virtualBarBottom = virtualBarBottom;
        this.virtualBarFloat = virtualBarFloat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same LinearLayout object is also held in videoContianerParent.
        return rootView;
    }

    @NonNull
    public static PreviewVideoViewLandBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewVideoViewLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the layout's own root,
        // which bind needs; a non-null parent still supplies layout params, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.preview_video_view_land, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewVideoViewLandBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // The labeled block lets each failed lookup jump past the constructor call; id always
        // holds the last id tried, so after a break it names the view that was not found.
        missingId: {
            // Lookups run in this order, so when several children are missing only the first in
            // this sequence is reported; with both upMenuPressView and videoLayout absent, the
            // message names upMenuPressView.
            id = R.id.downMenuPressView;
            // findChildViewById returns a generic type, so this assignment casts the result; a
            // view with this id but an incompatible class fails with ClassCastException instead of
            // the missing-view message.
            ImageView downMenuPressView = ViewBindings.findChildViewById(rootView, id);
            if (downMenuPressView == null) {
                break missingId;
            }

            id = R.id.errorTouchView;
            View errorTouchView = ViewBindings.findChildViewById(rootView, id);
            if (errorTouchView == null) {
                break missingId;
            }

            id = R.id.fill_left;
            FrameLayout fillLeft = ViewBindings.findChildViewById(rootView, id);
            if (fillLeft == null) {
                break missingId;
            }

            id = R.id.fill_right;
            View fillRight = ViewBindings.findChildViewById(rootView, id);
            if (fillRight == null) {
                break missingId;
            }

            id = R.id.midMenuPressView;
            ImageView midMenuPressView = ViewBindings.findChildViewById(rootView, id);
            if (midMenuPressView == null) {
                break missingId;
            }

            id = R.id.upMenuPressView;
            ImageView upMenuPressView = ViewBindings.findChildViewById(rootView, id);
            if (upMenuPressView == null) {
                break missingId;
            }

            id = R.id.video_container;
            VideoContainer videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // Not looked up by id: the root is reused and cast, so it can never be reported
            // missing, but a root that is not a LinearLayout throws ClassCastException here.
            LinearLayout videoContianerParent = (LinearLayout) rootView;

            id = R.id.video_layout;
            FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.video_switch_slipper;
            ImageView videoSwitchSlipper = ViewBindings.findChildViewById(rootView, id);
            if (videoSwitchSlipper == null) {
                break missingId;
            }

            id = R.id.virtual_bar_bottom;
            VirtualMenuLand virtualBarBottom = ViewBindings.findChildViewById(rootView, id);
            if (virtualBarBottom == null) {
                break missingId;
            }

            id = R.id.virtual_bar_float;
            VirtualMenuLand virtualBarFloat = ViewBindings.findChildViewById(rootView, id);
            if (virtualBarFloat == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView and videoContianerParent receive
            // the same object.
            return new PreviewVideoViewLandBinding((LinearLayout) rootView, downMenuPressView,
                    errorTouchView, fillLeft, fillRight, midMenuPressView, upMenuPressView,
                    videoContainer, videoContianerParent, videoLayout, videoSwitchSlipper,
                    virtualBarBottom, virtualBarFloat);
        }
        // getResourceName turns the numeric id into its full resource name so the exception text
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
