/*
 * Gives typed references to the views of the dialog_phone2phone_guide layout so callers do not
 * look up ids by hand. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up five required descendants in a fixed order and constructs the instance from them;
 * callers that already hold an inflated root call bind directly. A missing view ends binding with
 * a NullPointerException naming the first absent id, and a root that is not a ConstraintLayout
 * fails the cast in bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class DialogPhone2phoneGuideBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns; every other field is a view found
     * beneath it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flClose;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final ImageView ivGuideGlobal;

    @NonNull
    public final TextView tvContentGlobal;

    public DialogPhone2phoneGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flClose, @NonNull ImageView ivClose, @NonNull ImageView ivGuide,
            @NonNull ImageView ivGuideGlobal, @NonNull TextView tvContentGlobal) {
        this.rootView = rootView;
        this.flClose = flClose;
        this.ivClose = ivClose;
        this.ivGuide = ivGuide;
        this.ivGuideGlobal = ivGuideGlobal;
        this.tvContentGlobal = tvContentGlobal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPhone2phoneGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, attaching is off, which keeps the three-argument overload from
        // calling addView on null.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPhone2phoneGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater, which can use it for layout params, but attaching is
        // always false here. The explicit addView below attaches instead, so passing
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.dialog_phone2phone_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPhone2phoneGuideBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view that
        // was not found. For example, if fl_close is found but iv_close is not, the exception
        // names iv_close.
        missingId: {
            id = R.id.fl_close;
            FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
            if (flClose == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_guide;
            ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            id = R.id.iv_guide_global;
            ImageView ivGuideGlobal = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideGlobal == null) {
                break missingId;
            }

            id = R.id.tv_content_global;
            TextView tvContentGlobal = ViewBindings.findChildViewById(rootView, id);
            if (tvContentGlobal == null) {
                break missingId;
            }

            // Reached only when all five lookups returned a view.
            return new DialogPhone2phoneGuideBinding((ConstraintLayout) rootView, flClose, ivClose,
                    ivGuide, ivGuideGlobal, tvContentGlobal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
