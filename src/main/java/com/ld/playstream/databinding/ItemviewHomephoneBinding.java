/*
 * Gives typed access to the views of one item layout whose root is a ConstraintLayout. Both
 * inflate overloads lead into bind, which looks up seven children by id in a fixed order and
 * builds the binding only once all seven are found. The resulting object just holds references: it
 * keeps no other state and does not configure the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Two of the fields use widget types from the com.ruffian library rather than the platform, so the
 * layout must declare those exact classes for the casts in bind to succeed.
 */
public final class ItemviewHomephoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RTextView deviceName;

    @NonNull
    public final FrameLayout itemSettingSmall;

    @NonNull
    public final ImageView ivMineType;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final LinearLayout llMineType;

    /**
     * rlRoot is a child found by id and is a different view from rootView, which is the layout's
     * top element.
     */
    @NonNull
    public final RConstraintLayout rlRoot;

    @NonNull
    public final ImageView tool;

    public ItemviewHomephoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull RTextView deviceName, @NonNull FrameLayout itemSettingSmall,
            @NonNull ImageView ivMineType, @NonNull ImageView ivType,
            @NonNull LinearLayout llMineType, @NonNull RConstraintLayout rlRoot,
            @NonNull ImageView tool) {
        this.rootView = rootView;
        this.deviceName = deviceName;
        this.itemSettingSmall = itemSettingSmall;
        this.ivMineType = ivMineType;
        this.ivType = ivType;
        this.llMineType = llMineType;
        this.rlRoot = rlRoot;
        this.tool = tool;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so layout attributes declared on the root element are not applied
     * until the view is added to a container.
     */
    @NonNull
    public static ItemviewHomephoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewHomephoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false here, and attaching is handled separately. This way
        // bind receives the inflated root itself rather than the parent, which is what inflate
        // returns when it attaches.
        View root = inflater.inflate(R.layout.itemview_homephone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewHomephoneBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run in declaration order, so when several views are missing only the first in
        // this sequence is reported, starting with device_name.
        missingId: {
            id = R.id.device_name;
            RTextView deviceName = (RTextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.item_setting_small;
            // If the view found under item_setting_small is not a FrameLayout, the cast throws
            // ClassCastException rather than falling through to the missing-view error.
            FrameLayout itemSettingSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemSettingSmall == null) {
                break missingId;
            }

            id = R.id.iv_mine_type;
            ImageView ivMineType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMineType == null) {
                break missingId;
            }

            id = R.id.iv_type;
            ImageView ivType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.ll_mine_type;
            LinearLayout llMineType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMineType == null) {
                break missingId;
            }

            id = R.id.rl_root;
            RConstraintLayout rlRoot = (RConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRoot == null) {
                break missingId;
            }

            id = R.id.tool;
            ImageView tool = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tool == null) {
                break missingId;
            }

            // The cast of rootView assumes the layout's top element is a ConstraintLayout or a
            // subclass of it.
            return new ItemviewHomephoneBinding((ConstraintLayout) rootView, deviceName,
                    itemSettingSmall, ivMineType, ivType, llMineType, rlRoot, tool);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception stops binding entirely, so a partly filled binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
