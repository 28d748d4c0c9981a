package com.ld.projectcore.view.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's own pager: one page per adapter item, laid out by a RecyclerView (always child 0)
 * with a snapping LinearLayoutManager. Page changes reach the registered callbacks through
 * ScrollEventAdapter.
 */
public class ViewPager2 extends FrameLayout {
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = RecyclerView.VERTICAL;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Selected page, scroll-state and scroll-offset callbacks. */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /** A new page was selected. */
        public void c(int position) {
        }

        /** The scroll state changed to one of the SCROLL_STATE_ values. */
        public void e(int state) {
        }
    }

    final RecyclerView recyclerView;
    final PagerLayoutManager layoutManager;
    final PagerSnapHelper snapHelper = new PagerSnapHelper();
    final ScrollEventAdapter scrollEventAdapter;
    final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    int currentItem;
    int offscreenPageLimit = -1;

    public ViewPager2(@NonNull Context context) {
        this(context, null);
    }

    public ViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setId(View.generateViewId());
        layoutManager = new PagerLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        snapHelper.attachToRecyclerView(recyclerView);
        scrollEventAdapter = new ScrollEventAdapter(this);
        recyclerView.addOnScrollListener(scrollEventAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        currentItem = 0;
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setOrientation(int orientation) {
        layoutManager.setOrientation(orientation);
    }

    public int getOrientation() {
        return layoutManager.getOrientation();
    }

    /** Pages kept laid out on each side of the current one; -1 leaves it to the RecyclerView. */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
        recyclerView.requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Selects the item (clamped to the adapter's range) and scrolls there, animated or not. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem && scrollEventAdapter.isIdle()) {
            return;
        }
        currentItem = item;
        dispatchSelected(item);
        if (smoothScroll) {
            recyclerView.smoothScrollToPosition(item);
        } else {
            recyclerView.scrollToPosition(item);
        }
    }

    public void o(@NonNull OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void y(@NonNull OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    /** Scrolls to the page nearest to the snap point. */
    public void snapToPage() {
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null) {
            return;
        }
        int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
        if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
            recyclerView.smoothScrollBy(distance[0], distance[1]);
        }
    }

    /** The page at the snap point, or the current item when none is laid out. */
    int snapPosition() {
        View view = snapHelper.findSnapView(layoutManager);
        return view == null ? currentItem : layoutManager.getPosition(view);
    }

    void dispatchSelected(int position) {
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.c(position);
        }
    }

    void dispatchState(int state) {
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.e(state);
        }
    }

    void dispatchScrolled(int position, float offset, int offsetPx) {
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageScrolled(position, offset, offsetPx);
        }
    }

    /** Lays out offscreenPageLimit pages of extra space on each side. */
    final class PagerLayoutManager extends LinearLayoutManager {
        PagerLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
        }

        @Override
        protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
            if (offscreenPageLimit <= 0) {
                super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                return;
            }
            int page = getOrientation() == HORIZONTAL
                    ? recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()
                    : recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
            extraLayoutSpace[0] = page * offscreenPageLimit;
            extraLayoutSpace[1] = page * offscreenPageLimit;
        }
    }
}
