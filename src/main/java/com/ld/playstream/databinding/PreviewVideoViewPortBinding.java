/*
 * Binds the portrait preview layout: a LinearLayout root with two filler views, the video
 * container and its frame, and two VirtualMenuPort bars, one bottom and one float. inflate always
 * inflates detached, attaches to the parent only when asked, then calls bind. bind resolves the
 * children in order and throws, naming the first missing id. The root also serves as
 * videoContianerParent.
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
import com.prinono.cloud.view.preview.VirtualMenuPort;

public final class PreviewVideoViewPortBinding implements ViewBinding {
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
    public final VirtualMenuPort virtualBarBottom;

    @NonNull
    public final VirtualMenuPort virtualBarFloat;

    /**
     * Assigns the views without checks; bind is what makes sure none is missing.
     */
    public PreviewVideoViewPortBinding(@NonNull LinearLayout rootView, @NonNull View fillLeft,
            @NonNull View fillRight, @NonNull VideoContainer videoContainer,
            @NonNull LinearLayout videoContianerParent, @NonNull FrameLayout videoLayout,
            @NonNull VirtualMenuPort virtualBarBottom, @NonNull VirtualMenuPort virtualBarFloat) {
        this.rootView = rootView;
        this.fillLeft = fillLeft;
        this.fillRight = fillRight;
        this.videoContainer = videoContainer;
        this.videoContianerParent = videoContianerParent;
        this.videoLayout = videoLayout;
        this.virtualBarBottom = virtualBarBottom;
        this.virtualBarFloat = virtualBarFloat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewVideoViewPortBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, leaving the root standalone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewVideoViewPortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so bind receives the layout root; with attachToParent
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.preview_video_view_port, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewVideoViewPortBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // Each failed lookup breaks out with id still set to the id that returned null, which the
        // code after the block reports.
        missingId: {
            id = R.id.fill_left;
            // The generic result is cast on assignment, so a view of the wrong class under this id
            // raises ClassCastException rather than the missing-view error.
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

            // Reuses the root instead of a lookup, so it cannot be missing, but a root that is not
            // a LinearLayout fails this cast.
            LinearLayout videoContianerParent = (LinearLayout) rootView;

            id = R.id.video_layout;
            FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.virtual_bar_bottom;
            VirtualMenuPort virtualBarBottom = ViewBindings.findChildViewById(rootView, id);
            if (virtualBarBottom == null) {
                break missingId;
            }

            // The float bar shares its class with the bottom bar but has its own id, so both must
            // exist; it is looked up last and is reported only when every earlier child was found.
            id = R.id.virtual_bar_float;
            VirtualMenuPort virtualBarFloat = ViewBindings.findChildViewById(rootView, id);
            if (virtualBarFloat == null) {
                break missingId;
            }

            return new PreviewVideoViewPortBinding((LinearLayout) rootView, fillLeft, fillRight,
                    videoContainer, videoContianerParent, videoLayout, virtualBarBottom,
                    virtualBarFloat);
        }
        // The numeric id is turned into its resource name so the exception says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
