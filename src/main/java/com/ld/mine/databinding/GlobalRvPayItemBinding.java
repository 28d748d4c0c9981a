/*
 * Gives typed access to one payment option row: two images, a name label and the RLinearLayout
 * that forms the row itself. inflate builds the row from R.layout.global_rv_pay_item and hands it
 * to bind. bind looks up the three children by ID, then returns a binding or throws with the first
 * missing ID.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RLinearLayout;

public final class GlobalRvPayItemBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootView;

    @NonNull
    public final ImageView check;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    /**
     * Same object as rootView; it is kept as its own field because the row's top view carries the
     * ID root.
     */
    @NonNull
    public final RLinearLayout root;

    public GlobalRvPayItemBinding(@NonNull RLinearLayout rootView, @NonNull ImageView check,
                                  @NonNull ImageView icon, @NonNull TextView name,
                                  @NonNull RLinearLayout root) {
        this.rootView = rootView;
        this.check = check;
        this.icon = icon;
        this.name = name;
        this.root = root;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalRvPayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlobalRvPayItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.global_rv_pay_item, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalRvPayItemBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block to the throw below, with id still holding the ID
        // that was missing.
        missingId: {
            id = R.id.check;
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // findChildViewById searches only descendants, so it would never return rootView; the
            // root is taken by a cast instead, and that cast throws ClassCastException if the
            // row's top view is not an RLinearLayout.
            RLinearLayout root = (RLinearLayout) rootView;

            return new GlobalRvPayItemBinding((RLinearLayout) rootView, check, icon, name, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
