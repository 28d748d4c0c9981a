/*
 * Binds the act_usb_debug_notice layout: a ConstraintLayout root, two image views, a WJToolbar and
 * two text views. Either inflate overload builds the tree and delegates to bind. bind resolves the
 * five children in a fixed order and returns a binding holding them, or throws
 * NullPointerException naming the first child it could not find.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ld.projectcore.view.WJToolbar;

public final class ActUsbDebugNoticeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDebugDes2;

    @NonNull
    public final ImageView ivDebugFile;

    /**
     * Typed as WJToolbar, so the view at R.id.toolbar must be that class or a subclass; assigning
     * the generic lookup result in bind casts to it.
     */
    @NonNull
    public final WJToolbar toolbar;
    @NonNull
    public final TextView tvTitleDes1;

    @NonNull
    public final TextView tvTitleDes2;

    public ActUsbDebugNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDebugDes2, @NonNull ImageView ivDebugFile,
            @NonNull WJToolbar toolbar, @NonNull TextView tvTitleDes1,
            @NonNull TextView tvTitleDes2) {
        this.rootView = rootView;
        this.ivDebugDes2 = ivDebugDes2;
        this.ivDebugFile = ivDebugFile;
        this.toolbar = toolbar;
        this.tvTitleDes1 = tvTitleDes1;
        this.tvTitleDes2 = tvTitleDes2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActUsbDebugNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUsbDebugNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached; addView below attaches it only on request, so here
        // the parent argument only shapes the layout params.
        View root = inflater.inflate(R.layout.act_usb_debug_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order decides which id is reported when several are missing: iv_debug_des_2 is
     * checked first and tv_title_des_2 last.
     */
    @NonNull
    public static ActUsbDebugNoticeBinding bind(@NonNull View rootView) {
        // Carries the id of the latest lookup out of the labeled block for the error message.
        int id;
        missingId: {
            id = R.id.iv_debug_des_2;
            ImageView ivDebugDes2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDebugDes2 == null) {
                break missingId;
            }

            id = R.id.iv_debug_file;
            ImageView ivDebugFile = ViewBindings.findChildViewById(rootView, id);
            if (ivDebugFile == null) {
                break missingId;
            }

            id = R.id.toolbar;
            WJToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_title_des_1;
            TextView tvTitleDes1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDes1 == null) {
                break missingId;
            }

            id = R.id.tv_title_des_2;
            TextView tvTitleDes2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDes2 == null) {
                break missingId;
            }

            // Runs only after every lookup returned a view, so none of the constructor's arguments
            // is null.
            return new ActUsbDebugNoticeBinding((ConstraintLayout) rootView, ivDebugDes2,
                    ivDebugFile, toolbar, tvTitleDes1, tvTitleDes2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
