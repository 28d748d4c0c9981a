/*
 * Holds typed references to the act_auto_dev_lesson layout: a ConstraintLayout root and twelve
 * child views, including a checkbox, image and text views, a media3 PlayerView and a plain View.
 * Either inflate overload builds the tree and hands it to bind, or a caller passes an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and builds the
 * binding only when every one is found, otherwise it throws and names the first missing id. Every
 * field is final and set once in the constructor.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class ActAutoDevLessonBinding implements ViewBinding {
    /**
     * Layout root that getRoot returns, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final FrameLayout flStart;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivVideoPlay;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView tvAccessibilityReDown;

    @NonNull
    public final TextView tvNoAgain;

    @NonNull
    public final RTextView tvOpen;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final PlayerView videoView;

    @NonNull
    public final View viewStartClick;

    /**
     * Stores the views as given without checks; bind confirms each one is non-null before it calls
     * this.
     */
    public ActAutoDevLessonBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
            @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flStart,
            @NonNull ImageView ivClose, @NonNull ImageView ivVideoPlay,
            @NonNull LinearLayout llBottom, @NonNull TextView tvAccessibilityReDown,
            @NonNull TextView tvNoAgain, @NonNull RTextView tvOpen, @NonNull TextView tvTitle,
            @NonNull PlayerView videoView, @NonNull View viewStartClick) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.clTitle = clTitle;
        this.flStart = flStart;
        this.ivClose = ivClose;
        this.ivVideoPlay = ivVideoPlay;
        this.llBottom = llBottom;
        this.tvAccessibilityReDown = tvAccessibilityReDown;
        this.tvNoAgain = tvNoAgain;
        this.tvOpen = tvOpen;
        this.tvTitle = tvTitle;
        this.videoView = videoView;
        this.viewStartClick = viewStartClick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against any
     * container; use the three-argument form when a parent exists.
     */
    @NonNull
    public static ActAutoDevLessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActAutoDevLessonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, even when a parent is given, so the parent
        // only builds the root's layout params and attaching happens separately below.
        View root = inflater.inflate(R.layout.act_auto_dev_lesson, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the twelve children in declaration order; ViewBindings.findChildViewById searches
     * beneath rootView, not rootView itself.
     */
    @NonNull
    public static ActAutoDevLessonBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was not
        // found.
        int id;
        // Each break leaves this block and falls through to the throw below; reaching the return
        // means all twelve lookups succeeded.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.fl_start;
            FrameLayout flStart = ViewBindings.findChildViewById(rootView, id);
            if (flStart == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_video_play;
            ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoPlay == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.tv_accessibility_re_down;
            TextView tvAccessibilityReDown = ViewBindings.findChildViewById(rootView, id);
            if (tvAccessibilityReDown == null) {
                break missingId;
            }

            id = R.id.tv_no_again;
            TextView tvNoAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAgain == null) {
                break missingId;
            }

            id = R.id.tv_open;
            RTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.videoView;
            PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.view_start_click;
            View viewStartClick = ViewBindings.findChildViewById(rootView, id);
            if (viewStartClick == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a root of another type
            // throws ClassCastException here.
            return new ActAutoDevLessonBinding((ConstraintLayout) rootView, checkbox, clTitle,
                    flStart, ivClose, ivVideoPlay, llBottom, tvAccessibilityReDown, tvNoAgain,
                    tvOpen, tvTitle, videoView, viewStartClick);
        }
        // getResourceName gives the full name, for example package:id/iv_close when checkbox,
        // cl_title and fl_start were found and iv_close was the first lookup to return null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
