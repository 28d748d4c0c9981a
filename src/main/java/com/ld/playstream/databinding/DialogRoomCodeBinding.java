/*
 * Gives typed references to the views of the dialog_room_code layout. inflate creates the layout
 * and passes its root to bind, which looks up nine required views in order. One of them, found
 * under xpopup_divider1, is wrapped in its own LineVBinding, so that field exposes a nested
 * binding rather than a raw view. If any lookup finds nothing, bind throws a NullPointerException
 * naming the first missing id; otherwise it casts the root to LinearLayout and constructs the
 * instance.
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

public final class DialogRoomCodeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RTextView copyButton;

    @NonNull
    public final TextView dueTime;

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
     * Nested binding for the view under xpopup_divider1, built by LineVBinding.bind in bind; reach
     * its inner views through this object.
     */
    @NonNull
    public final LineVBinding xpopupDivider1;

    /**
     * Kept as a plain View, unlike xpopupDivider1, because bind wraps only the first divider.
     */
    @NonNull
    public final View xpopupDivider2;

    public DialogRoomCodeBinding(@NonNull LinearLayout rootView, @NonNull RTextView copyButton,
            @NonNull TextView dueTime, @NonNull RTextView tvCancel, @NonNull RTextView tvConfirm,
            @NonNull TextView tvContent, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
            @NonNull LineVBinding xpopupDivider1, @NonNull View xpopupDivider2) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        this.dueTime = dueTime;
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
    public static DialogRoomCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; attachToParent is false, so the result is detached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the addView below does, and it needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_room_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomCodeBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Lookups run top to bottom, and each null result breaks here with id still naming the
        // missing view. So copy_button is checked first, and a layout lacking both copy_button and
        // tv_title reports copy_button.
        missingId: {
            id = R.id.copy_button;
            RTextView copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.dueTime;
            TextView dueTime = ViewBindings.findChildViewById(rootView, id);
            if (dueTime == null) {
                break missingId;
            }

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
            // Wrapping happens only after the null check above, so LineVBinding.bind always
            // receives a view that exists.
            LineVBinding binding_xpopupDivider1 = LineVBinding.bind(xpopupDivider1);

            id = R.id.xpopup_divider2;
            View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (xpopupDivider2 == null) {
                break missingId;
            }

            // Passes the nested divider binding, not the raw view, for the first divider and the
            // raw view for the second.
            return new DialogRoomCodeBinding((LinearLayout) rootView, copyButton, dueTime, tvCancel,
                    tvConfirm, tvContent, tvDesc, tvTitle, binding_xpopupDivider1, xpopupDivider2);
        }
        // Turns the numeric id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
