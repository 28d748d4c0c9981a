/*
 * Simulates a user drag on a ViewPager2's RecyclerView. beginFakeDrag notifies the scroll adapter,
 * stops any running scroll and records a synthetic touch-down. Each fakeDragBy scrolls by whole
 * pixels and records a move. endFakeDrag turns the recorded motion into a fling, or snaps to a
 * page. Calls must run begin, then drags, then end, because the VelocityTracker is prepared in
 * beginFakeDrag and the adapter's fake-drag state gates the other two.
 */
package app.viewpager;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.projectcore.view.viewpager2.widget.ScrollEventAdapter;
import com.ld.projectcore.view.viewpager2.widget.ViewPager2;

public final class FakeDragHelper {
    public final ViewPager2 viewPager;
    public final ScrollEventAdapter scrollEventAdapter;
    public final RecyclerView recyclerView;
    public VelocityTracker velocityTracker;
    public int maximumFlingVelocity;
    /**
     * Running sum of the negated drag offsets since the drag began, also used as the synthetic
     * touch position.
     */
    public float totalDragOffset;
    /**
     * Whole pixels already scrolled; its difference from totalDragOffset carries the rounding
     * remainder into the next step.
     */
    public int accumulatedDelta;
    /**
     * Time of the touch-down, reused as the down time of every later synthetic event.
     */
    public long lastEventTime;

    public FakeDragHelper(ViewPager2 viewPager, ScrollEventAdapter scrollEventAdapter, RecyclerView recyclerView) {
        this.viewPager = viewPager;
        this.scrollEventAdapter = scrollEventAdapter;
        this.recyclerView = recyclerView;
    }

    @UiThread
    public boolean beginFakeDrag() {
        // A real user drag in progress blocks a fake one.
        if (scrollEventAdapter.isDragging()) {
            return false;
        } else {
            totalDragOffset = 0;
            accumulatedDelta = 0;
            lastEventTime = SystemClock.uptimeMillis();
            ensureVelocityTracker();
            scrollEventAdapter.notifyBeginFakeDrag();

            if (!scrollEventAdapter.isIdle()) {
                recyclerView.stopScroll();
            }

            addFakeMotion(lastEventTime, MotionEvent.ACTION_DOWN, 0, 0);
            return true;
        }
    }

    public final void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
            ViewConfiguration configuration = ViewConfiguration.get(viewPager.getContext());
            maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        } else {
            velocityTracker.clear();
        }
    }

    @UiThread
    public boolean endFakeDrag() {
        if (!scrollEventAdapter.isFakeDragging()) {
            return false;
        } else {
            scrollEventAdapter.notifyEndFakeDrag();
            VelocityTracker velTracker = velocityTracker;
            // Velocity in pixels per second, capped at the scaled maximum fling velocity.
            velTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
            int xVelocity = (int) velTracker.getXVelocity();
            int yVelocity = (int) velTracker.getYVelocity();

            // When the RecyclerView does not start a fling, the pager snaps to a page instead.
            if (!recyclerView.fling(xVelocity, yVelocity)) {
                viewPager.snapToPage();
            }

            return true;
        }
    }

    @UiThread
    public boolean fakeDragBy(float offsetPxFloat) {
        if (!scrollEventAdapter.isFakeDragging()) {
            return false;
        } else {
            float offsetX = 0.0F;
            float offsetY = 0.0F;
            totalDragOffset -= offsetPxFloat;
            // For example, two calls with 1.4 first make the total -1.4 and scroll round(-1.4) =
            // -1. The total then becomes -2.8 and the scroll is round(-2.8 + 1) = -2, so the
            // pixels scrolled stay within half a pixel of the float total.
            int offsetPx = Math.round(totalDragOffset - (float) accumulatedDelta);
            accumulatedDelta += offsetPx;
            long time = SystemClock.uptimeMillis();
            // Orientation value 0 is handled as horizontal, and the drag moves along that one axis
            // only.
            boolean isHorizontal = viewPager.getOrientation() == 0;
            int offsetX0 = isHorizontal ? offsetPx : 0;
            int offsetY0 = isHorizontal ? 0 : offsetPx;
            float x = isHorizontal ? totalDragOffset : offsetX;
            float y = isHorizontal ? offsetY : totalDragOffset;
            recyclerView.scrollBy(offsetX0, offsetY0);
            addFakeMotion(time, MotionEvent.ACTION_MOVE, x, y);
            return true;
        }
    }

    public final void addFakeMotion(long time, int action, float x, float y) {
        MotionEvent ev = MotionEvent.obtain(lastEventTime, time, action, x, y, 0);
        velocityTracker.addMovement(ev);
        ev.recycle();
    }

    public boolean isFakeDragging() {
        return scrollEventAdapter.isFakeDragging();
    }
}
