/*
 * Binds the act_confirmcontrol layout: a FrameLayout root with agree and cancel RTextView buttons,
 * an image and two text views. inflate creates the tree and hands it to bind, which fetches the
 * five children by id in order and returns the binding, or throws NullPointerException naming the
 * first id it could not find.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class ActConfirmcontrolBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RTextView btnAgree;

    @NonNull
    public final RTextView btnCancel;

    @NonNull
    public final ImageView ivReceiveDes;

    @NonNull
    public final TextView tvPcName;

    @NonNull
    public final TextView tvReceive;

    public ActConfirmcontrolBinding(@NonNull FrameLayout rootView, @NonNull RTextView btnAgree,
            @NonNull RTextView btnCancel, @NonNull ImageView ivReceiveDes,
            @NonNull TextView tvPcName, @NonNull TextView tvReceive) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnCancel = btnCancel;
        this.ivReceiveDes = ivReceiveDes;
        this.tvPcName = tvPcName;
        this.tvReceive = tvReceive;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    @NonNull
    public static ActConfirmcontrolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActConfirmcontrolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards keeps attaching under this method's control
        // while parent still supplies the layout params.
        View root = inflater.inflate(R.layout.act_confirmcontrol, parent, false);
        // Needs a non-null parent; a null parent combined with true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActConfirmcontrolBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the error message below can report it.
        int id;
        // Lookups run btn_agree, btn_cancel, iv_receive_des, tv_pc_name, tv_receive; the first
        // null result breaks out, so later ids are never checked.
        missingId: {
            id = R.id.btn_agree;
            RTextView btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            RTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.iv_receive_des;
            ImageView ivReceiveDes = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiveDes == null) {
                break missingId;
            }

            id = R.id.tv_pc_name;
            TextView tvPcName = ViewBindings.findChildViewById(rootView, id);
            if (tvPcName == null) {
                break missingId;
            }

            id = R.id.tv_receive;
            TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvReceive == null) {
                break missingId;
            }

            // Reached only when all five views were found; rootView must be a FrameLayout or the
            // cast throws.
            return new ActConfirmcontrolBinding((FrameLayout) rootView, btnAgree, btnCancel,
                    ivReceiveDes, tvPcName, tvReceive);
        }
        // Turns the numeric id into its resource name, so the message ends in id/tv_pc_name when
        // that is the only absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
