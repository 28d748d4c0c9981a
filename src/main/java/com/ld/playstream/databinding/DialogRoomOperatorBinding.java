/*
 * Gives typed references to the views of the dialog_room_operator layout. inflate creates the
 * layout and hands its root to bind. bind checks eight required views in order and wraps both
 * dividers in nested bindings: the one under xpopup_divider1 in a LineVBinding and the one under
 * xpopup_divider2 in a LineHBinding. It casts the root to LinearLayout and constructs the
 * instance. If any view is missing, it throws a NullPointerException naming the first absent id.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class DialogRoomOperatorBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout checkItem;

    /**
     * Switch found under the ckb id.
     */
    @NonNull
    public final Switch ckb;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Nested LineVBinding built from the view under xpopup_divider1.
     */
    @NonNull
    public final LineVBinding xpopupDivider1;

    /**
     * Nested LineHBinding built from the view under xpopup_divider2; here, unlike in the room code
     * and room lock dialogs, both dividers are wrapped.
     */
    @NonNull
    public final LineHBinding xpopupDivider2;

    public DialogRoomOperatorBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout checkItem, @NonNull Switch ckb, @NonNull TextView itemTitle,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
            @NonNull LineVBinding xpopupDivider1, @NonNull LineHBinding xpopupDivider2) {
        this.rootView = rootView;
        this.checkItem = checkItem;
        this.ckb = ckb;
        this.itemTitle = itemTitle;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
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
    public static DialogRoomOperatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomOperatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_room_operator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomOperatorBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each lookup that finds nothing breaks here with id still set. Because check_item is
        // checked first, a layout missing both check_item and tv_title reports check_item.
        missingId: {
            id = R.id.check_item;
            LinearLayout checkItem = ViewBindings.findChildViewById(rootView, id);
            if (checkItem == null) {
                break missingId;
            }

            id = R.id.ckb;
            Switch ckb = ViewBindings.findChildViewById(rootView, id);
            if (ckb == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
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
            // Runs after the null check, so LineVBinding.bind never receives a missing view.
            LineVBinding binding_xpopupDivider1 = LineVBinding.bind(xpopupDivider1);

            id = R.id.xpopup_divider2;
            View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (xpopupDivider2 == null) {
                break missingId;
            }
            // The second divider is wrapped the same way, using LineHBinding.
            LineHBinding binding_xpopupDivider2 = LineHBinding.bind(xpopupDivider2);

            return new DialogRoomOperatorBinding((LinearLayout) rootView, checkItem, ckb, itemTitle,
                    tvCancel, tvConfirm, tvTitle, binding_xpopupDivider1, binding_xpopupDivider2);
        }
        // Resolves the failed id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
