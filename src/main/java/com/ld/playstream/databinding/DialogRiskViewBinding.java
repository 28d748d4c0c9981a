/*
 * Gives typed references to the views of the dialog_risk_view layout, whose root is a
 * LinearLayout. inflate creates the layout and hands its root to bind. bind checks eight required
 * views one after another and constructs the instance only if all exist; otherwise it throws a
 * NullPointerException naming the first id it could not find. Callers use the public fields to set
 * text and listeners without their own findViewById calls.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RTextView;

public final class DialogRiskViewBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; it must be a LinearLayout or the cast in bind
     * fails.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RTextView confirm;

    @NonNull
    public final TextView desc;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final TextView info;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView warningClose;

    @NonNull
    public final LinearLayout warningContainer;

    public DialogRiskViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton backButton, @NonNull RTextView confirm, @NonNull TextView desc,
            @NonNull FrameLayout header, @NonNull TextView info, @NonNull TextView titleText,
            @NonNull ImageView warningClose, @NonNull LinearLayout warningContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.confirm = confirm;
        this.desc = desc;
        this.header = header;
        this.info = info;
        this.titleText = titleText;
        this.warningClose = warningClose;
        this.warningContainer = warningContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRiskViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A shorthand for inflating without a parent; nothing is attached, and the caller places
        // the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRiskViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the separate addView below rather than by the inflater, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_risk_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRiskViewBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // ViewBindings.findChildViewById searches the children of rootView and their descendants,
        // not rootView itself. The lookup order fixes which id is reported: if back_button and
        // confirm exist but desc does not, id equals R.id.desc at the break, and the message names
        // it.
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.confirm;
            RTextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.warningClose;
            ImageView warningClose = ViewBindings.findChildViewById(rootView, id);
            if (warningClose == null) {
                break missingId;
            }

            id = R.id.warningContainer;
            LinearLayout warningContainer = ViewBindings.findChildViewById(rootView, id);
            if (warningContainer == null) {
                break missingId;
            }

            // Only reached after all eight lookups succeed, so every argument is non-null.
            return new DialogRiskViewBinding((LinearLayout) rootView, backButton, confirm, desc,
                    header, info, titleText, warningClose, warningContainer);
        }
        // getResourceName maps the stored int id to its resource name so the message shows a
        // readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
