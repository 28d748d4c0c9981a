/*
 * Gives typed references to the two RTextView children of the dialog_room_top_invite_view layout,
 * whose root is a LinearLayout. inflate creates the layout and passes its root to bind. bind looks
 * up invite_code, then invite_user. It throws a NullPointerException naming the first one missing,
 * or casts the root and returns the instance.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class DialogRoomTopInviteViewBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind requires it to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RTextView inviteCode;

    @NonNull
    public final RTextView inviteUser;

    public DialogRoomTopInviteViewBinding(@NonNull LinearLayout rootView,
            @NonNull RTextView inviteCode, @NonNull RTextView inviteUser) {
        this.rootView = rootView;
        this.inviteCode = inviteCode;
        this.inviteUser = inviteUser;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomTopInviteViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller adds the returned root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomTopInviteViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so attaching relies on addView below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_room_top_invite_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomTopInviteViewBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // id keeps the failed lookup's id when a break exits this block. If invite_code is present
        // but invite_user is not, the message names invite_user.
        missingId: {
            id = R.id.invite_code;
            RTextView inviteCode = ViewBindings.findChildViewById(rootView, id);
            if (inviteCode == null) {
                break missingId;
            }

            id = R.id.invite_user;
            RTextView inviteUser = ViewBindings.findChildViewById(rootView, id);
            if (inviteUser == null) {
                break missingId;
            }

            return new DialogRoomTopInviteViewBinding((LinearLayout) rootView, inviteCode,
                    inviteUser);
        }
        // Turns the stored id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
