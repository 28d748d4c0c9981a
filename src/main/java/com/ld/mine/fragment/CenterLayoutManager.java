/*
 * Centers the target item during smooth scrolls and slows the scroll speed. smoothScrollToPosition
 * uses CenterSmoothScroller, which aligns the item's midpoint with the list's midpoint. The scroll
 * time per pixel is scaled by screen density.
 */
package com.ld.mine.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Each call creates a new scroller aimed at the requested position.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // This returns the offset between the two midpoints and ignores snapPreference. For
            // example, with box 0..1000 (midpoint 500) and view 800..1000 (midpoint 900), the
            // result is 500 - 900 = -400, which moves the view back by 400 px to sit centred.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The result is the time per pixel at 100 ms per inch. At 320 dpi that is 0.3125 ms
            // per px, so 1000 px takes about 312 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
