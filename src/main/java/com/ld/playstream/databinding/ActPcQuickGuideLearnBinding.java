/*
 * Binds the act_pc_quick_guide_learn layout, whose FrameLayout root has one required child,
 * fragmentContainer. inflate builds the view tree and passes it to bind, which returns the binding
 * or throws if that child is absent.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class ActPcQuickGuideLearnBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Inner FrameLayout found by id beneath the root; it is a different view from rootView because
     * the lookup does not match the root itself.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    public ActPcQuickGuideLearnBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPcQuickGuideLearnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPcQuickGuideLearnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the addView below does that only when asked.
        View root = inflater.inflate(R.layout.act_pc_quick_guide_learn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPcQuickGuideLearnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            return new ActPcQuickGuideLearnBinding((FrameLayout) rootView, fragmentContainer);
        }
        // With a single lookup, id here is always R.id.fragmentContainer, so the message names
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
