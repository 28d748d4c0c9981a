/*
 * Wraps one inflated list-row layout and exposes its check box, icon and name views as typed final
 * fields. Callers either inflate the layout with one of the two inflate methods or pass an
 * existing view to bind. Both routes end in bind, which finds each child by id and throws if any
 * child is absent.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

/**
 * Holds no state beyond the four view references, which the constructor assigns once and nothing
 * changes afterwards.
 */
public final class ItemYunFileBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbButton;

    @NonNull
    public final ImageView fileIcon;

    @NonNull
    public final TextView fileName;

    public ItemYunFileBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbButton,
            @NonNull ImageView fileIcon, @NonNull TextView fileName) {
        this.rootView = rootView;
        this.cbButton = cbButton;
        this.fileIcon = fileIcon;
        this.fileName = fileName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemYunFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemYunFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps the
        // root detached so that attaching happens only in the next step.
        View root = inflater.inflate(R.layout.item_yun_file, parent, false);
        // If attachToParent is true and parent is null, the addView call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemYunFileBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.cb_button;
            CheckBox cbButton = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbButton == null) {
                break missingId;
            }

            id = R.id.file_icon;
            ImageView fileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.fileName;
            TextView fileName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout; any other root
            // type raises ClassCastException here.
            return new ItemYunFileBinding((RelativeLayout) rootView, cbButton, fileIcon, fileName);
        }
        // getResourceName turns the numeric id into a readable name, so a missing fileName view
        // gives a message ending in id/fileName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
