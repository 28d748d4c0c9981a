// Stand-in for DslTabLayout (com.angcyo.tablayout): a horizontal row of tab views (its children). The chosen
// tab is marked selected and underlined by an indicator that follows the pager while it scrolls; tapping a tab
// asks the pager delegate to change page, and page changes of the pager select the matching tab.
package com.angcyo.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import tabpager.PagerDelegate;

public class DslTabLayout extends LinearLayout {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PagerDelegate pagerDelegate;
    private int currentIndex = -1;
    private float indicatorPosition = -1;
    private int scrollState;
    private boolean drawIndicator = true;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.parseColor("#4D70FF"));
    }

    public void setupViewPager(PagerDelegate delegate) {
        pagerDelegate = delegate;
        if (delegate != null) select(delegate.getCurrentItem(), false, false);
    }

    /** Whether the indicator under the selected tab is drawn. */
    public void setDrawIndicator(boolean drawIndicator) {
        this.drawIndicator = drawIndicator;
        invalidate();
    }

    public int getCurrentItemIndex() {
        return currentIndex;
    }

    /** The pager selected a page: select its tab without moving the pager again. */
    public void x(int position) {
        select(position, false, false);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicatorPosition = position + positionOffset;
        invalidate();
    }

    /** The pager's scroll state (idle, dragging, settling). */
    public void z(int state) {
        scrollState = state;
        if (state == 0) {
            indicatorPosition = currentIndex;
            invalidate();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> select(indexOfChild(v), true, true));
        if (currentIndex < 0) select(0, false, false);
        else child.setSelected(indexOfChild(child) == currentIndex);
    }

    private void select(int index, boolean notify, boolean fromUser) {
        if (index < 0 || index >= getChildCount()) return;
        int old = currentIndex;
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
        if (scrollState == 0) indicatorPosition = index;
        invalidate();
        if (notify && old != index && pagerDelegate != null) pagerDelegate.onPageChanged(old, index, fromUser, true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!drawIndicator || indicatorPosition < 0 || getChildCount() == 0) return;
        int first = Math.min(getChildCount() - 1, (int) indicatorPosition);
        float fraction = indicatorPosition - first;
        View a = getChildAt(first);
        View b = getChildAt(Math.min(getChildCount() - 1, first + 1));
        float centre = a.getLeft() + a.getWidth() / 2f + fraction * ((b.getLeft() + b.getWidth() / 2f) - (a.getLeft() + a.getWidth() / 2f));
        float density = getResources().getDisplayMetrics().density;
        float half = 10 * density, height = 3 * density;
        canvas.drawRoundRect(centre - half, getHeight() - height, centre + half, getHeight(), height / 2, height / 2, indicatorPaint);
    }
}
