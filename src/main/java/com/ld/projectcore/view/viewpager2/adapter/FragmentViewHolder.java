/*
 * Builds RecyclerView holders whose item view is a FrameLayout created in code that fills its
 * parent; getContainer returns that same layout so it can hold a page's content.
 */
package com.ld.projectcore.view.viewpager2.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentViewHolder extends RecyclerView.ViewHolder {

    public FragmentViewHolder(@NonNull FrameLayout container) {
        super(container);
    }

    @NonNull
    public static FragmentViewHolder create(@NonNull ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each container gets a freshly generated id, and state saving is turned off so the view
        // hierarchy does not save or restore state for it.
        container.setId(ViewCompat.generateViewId());
        container.setSaveEnabled(false);
        return new FragmentViewHolder(container);
    }

    @NonNull
    public FrameLayout getContainer() {
        // The cast always succeeds, because the only constructor takes a FrameLayout.
        return (FrameLayout) itemView;
    }
}
