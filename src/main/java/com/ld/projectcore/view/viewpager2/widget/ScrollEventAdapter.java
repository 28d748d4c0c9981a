package com.ld.projectcore.view.viewpager2.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns the pager's RecyclerView scroll events into page callbacks: the scroll state, the offset
 * of the first visible page and, once the scroll settles on another page, the selection.
 */
public final class ScrollEventAdapter extends RecyclerView.OnScrollListener {
    private final ViewPager2 viewPager;
    private int state = ViewPager2.SCROLL_STATE_IDLE;
    private boolean fakeDragging;

    ScrollEventAdapter(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (fakeDragging && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int position = viewPager.snapPosition();
            if (position != viewPager.currentItem) {
                viewPager.currentItem = position;
                viewPager.dispatchSelected(position);
            }
        }
        setState(newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = viewPager.layoutManager;
        int position = layoutManager.findFirstVisibleItemPosition();
        View first = position == RecyclerView.NO_POSITION ? null : layoutManager.findViewByPosition(position);
        if (first == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == RecyclerView.HORIZONTAL;
        int size = horizontal ? first.getWidth() : first.getHeight();
        int offsetPx = horizontal ? -first.getLeft() : -first.getTop();
        viewPager.dispatchScrolled(position, size == 0 ? 0f : (float) offsetPx / size, offsetPx);
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            viewPager.dispatchState(newState);
        }
    }

    public boolean isIdle() {
        return state == ViewPager2.SCROLL_STATE_IDLE;
    }

    public boolean isDragging() {
        return state == ViewPager2.SCROLL_STATE_DRAGGING;
    }

    public boolean isFakeDragging() {
        return fakeDragging;
    }

    public void notifyBeginFakeDrag() {
        fakeDragging = true;
        setState(ViewPager2.SCROLL_STATE_DRAGGING);
    }

    public void notifyEndFakeDrag() {
        fakeDragging = false;
        setState(ViewPager2.SCROLL_STATE_SETTLING);
    }
}
