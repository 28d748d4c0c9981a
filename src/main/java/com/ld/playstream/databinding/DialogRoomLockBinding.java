/*
 * Gives typed references to the views of the dialog_room_lock layout. inflate creates the layout
 * and hands its root to bind. bind checks seven required views in order and wraps the one under
 * xpopup_divider1 in a LineVBinding. If every view is present, it casts the root to LinearLayout
 * and builds the instance. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class DialogRoomLockBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind requires it to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RTextView tvCancel;

    @NonNull
    public final RTextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Nested binding created from the view under xpopup_divider1 rather than the view itself.
     */
    @NonNull
    public final LineVBinding xpopupDivider1;

    /**
     * Second divider, stored as a plain View with no nested binding.
     */
    @NonNull
    public final View xpopupDivider2;

    public DialogRoomLockBinding(@NonNull LinearLayout rootView, @NonNull RTextView tvCancel,
            @NonNull RTextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvDesc,
            @NonNull TextView tvTitle, @NonNull LineVBinding xpopupDivider1,
            @NonNull View xpopupDivider2) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.xpopupDivider1 = xpopupDivider1;
        this.xpopupDivider2 = xpopupDivider2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomLockBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for an unattached inflate; the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; attaching happens only through addView below, which fails if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.dialog_room_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomLockBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each null lookup jumps past this block with id holding the failed id, so only the first
        // missing view is reported. If tv_cancel is present but tv_confirm is absent, the message
        // names tv_confirm.
        missingId: {
            id = R.id.tv_cancel;
            RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.xpopup_divider1;
            View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (xpopupDivider1 == null) {
                break missingId;
            }
            // Runs only after the null check, so LineVBinding.bind is never given a missing view.
            LineVBinding binding_xpopupDivider1 = LineVBinding.bind(xpopupDivider1);

            id = R.id.xpopup_divider2;
            View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (xpopupDivider2 == null) {
                break missingId;
            }

            return new DialogRoomLockBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvContent,
                    tvDesc, tvTitle, binding_xpopupDivider1, xpopupDivider2);
        }
        // Converts the last looked-up id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
