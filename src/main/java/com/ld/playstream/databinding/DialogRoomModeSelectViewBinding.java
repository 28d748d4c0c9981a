/*
 * Gives typed references to the views of the dialog_room_mode_select_view layout, whose root is a
 * FrameLayout. Both inflate overloads create the layout and pass its root to bind. bind requires
 * five views, two image and container pairs plus an RLinearLayout, and looks them up in a fixed
 * order. A missing view ends binding with a NullPointerException naming the first absent id;
 * otherwise the root is cast to FrameLayout and the instance is built.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogRoomModeSelectViewBinding implements ViewBinding {
    /**
     * Root of the layout and getRoot's result; a root of any other type fails the cast in bind.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView autoSelect;

    @NonNull
    public final LinearLayout autoSelectContainer;

    @NonNull
    public final ImageView manualSelect;

    @NonNull
    public final LinearLayout manualSelectContainer;

    /**
     * RLinearLayout found under pcGuideSuccessContainer; like the other fields, it is non-null
     * once bind returns.
     */
    @NonNull
    public final RLinearLayout pcGuideSuccessContainer;

    public DialogRoomModeSelectViewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView autoSelect, @NonNull LinearLayout autoSelectContainer,
            @NonNull ImageView manualSelect, @NonNull LinearLayout manualSelectContainer,
            @NonNull RLinearLayout pcGuideSuccessContainer) {
        this.rootView = rootView;
        this.autoSelect = autoSelect;
        this.autoSelectContainer = autoSelectContainer;
        this.manualSelect = manualSelect;
        this.manualSelectContainer = manualSelectContainer;
        this.pcGuideSuccessContainer = pcGuideSuccessContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomModeSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated root detached, since there is no parent to add it to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomModeSelectViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater may use parent for layout params but never attaches. The addView below does
        // that, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_room_mode_select_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomModeSelectViewBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // A null lookup breaks out with id still set to that view's id. For example, if autoSelect
        // and autoSelectContainer exist but manualSelect does not, the message names manualSelect.
        missingId: {
            id = R.id.autoSelect;
            ImageView autoSelect = ViewBindings.findChildViewById(rootView, id);
            if (autoSelect == null) {
                break missingId;
            }

            id = R.id.autoSelectContainer;
            LinearLayout autoSelectContainer = ViewBindings.findChildViewById(rootView, id);
            if (autoSelectContainer == null) {
                break missingId;
            }

            id = R.id.manualSelect;
            ImageView manualSelect = ViewBindings.findChildViewById(rootView, id);
            if (manualSelect == null) {
                break missingId;
            }

            id = R.id.manualSelectContainer;
            LinearLayout manualSelectContainer = ViewBindings.findChildViewById(rootView, id);
            if (manualSelectContainer == null) {
                break missingId;
            }

            id = R.id.pcGuideSuccessContainer;
            RLinearLayout pcGuideSuccessContainer = ViewBindings.findChildViewById(rootView, id);
            if (pcGuideSuccessContainer == null) {
                break missingId;
            }

            // Reached only after all five lookups return views.
            return new DialogRoomModeSelectViewBinding((FrameLayout) rootView, autoSelect,
                    autoSelectContainer, manualSelect, manualSelectContainer,
                    pcGuideSuccessContainer);
        }
        // Maps the stored int id to a resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
