/*
 * Binds a layout whose RelativeLayout root holds a logo, title and state containers, and three
 * text views. inflate builds the tree and passes it to bind, which looks up six children by id and
 * builds the binding once all of them exist. The root is exposed twice, as rootView and as
 * rootLayout, so after bind both fields refer to the same object.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class LayoutScreencaptureNotificBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout llState;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * rootLayout holds the same RelativeLayout as rootView and is not looked up by id.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor does not check that rootLayout and rootView are the same view; bind makes
     * them match, but a direct caller can pass different views.
     */
    public LayoutScreencaptureNotificBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivLogo, @NonNull LinearLayout llState,
            @NonNull LinearLayout llTitle, @NonNull RelativeLayout rootLayout,
            @NonNull TextView tvContent, @NonNull TextView tvState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.llState = llState;
        this.llTitle = llTitle;
        this.rootLayout = rootLayout;
        this.tvContent = tvContent;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScreencaptureNotificBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScreencaptureNotificBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses the parent only for layout params; attachToParent decides whether the
        // view is attached.
        View root = inflater.inflate(R.layout.layout_screencapture_notific, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScreencaptureNotificBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ll_state;
            LinearLayout llState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llState == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            // findChildViewById searches only beneath the root, so it cannot find the root's own
            // id, and the root is taken by a direct cast instead. This cast runs before the
            // tv_content lookup and throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast a second time here; both casts succeed or fail together because
            // they test the same object.
            return new LayoutScreencaptureNotificBinding((RelativeLayout) rootView, ivLogo, llState,
                    llTitle, rootLayout, tvContent, tvState, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For a missing tv_state, the lookups from ivLogo through tvContent succeed first, and the
        // message ends with id/tv_state.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
