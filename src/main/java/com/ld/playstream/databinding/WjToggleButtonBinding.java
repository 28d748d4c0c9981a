/*
 * Binds the wj_toggle_button layout: inflate builds the tree and optionally attaches it, and bind
 * looks up its single required Switch, throwing a NullPointerException with the resource name if
 * switch_button is absent.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

public final class WjToggleButtonBinding implements ViewBinding {

    @NonNull
    public final Switch switchButton;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Stores both references without checks; bind supplies rootView cast to LinearLayout.
     */
    public WjToggleButtonBinding(@NonNull LinearLayout rootLayout, @NonNull Switch switchButton) {
        this.rootLayout = rootLayout;
        this.switchButton = switchButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WjToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WjToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout parameters; a true
        // attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.wj_toggle_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WjToggleButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.switch_button;
            Switch switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new WjToggleButtonBinding((LinearLayout) rootView, switchButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
