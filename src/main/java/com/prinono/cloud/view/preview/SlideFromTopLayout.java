/*
 * Turns two stacked full-size child views into a two-page pager that moves between pages by
 * scrolling its own content, vertically unless setOrientation switches it. Touch events go from
 * onInterceptTouchEvent or onTouchEvent into performDrag, which moves the content with the finger.
 * On release, determineTargetPage picks a page and scrollToPage either jumps there or starts the
 * Scroller. computeScroll then steps the Scroller each frame until completeScroll posts
 * endScrollRunnable. curItem, scrollState and the last-motion fields are shared by these paths,
 * and every scroll step, selection and state change is reported to the optional
 * OnPageChangeListener.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.Px;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Random;

public class SlideFromTopLayout extends ViewGroup {
    /**
     * Both are in dp and multiplied by the screen density in init; determineTargetPage compares
     * the resulting pixel values with a drag distance and a release velocity.
     */
    public static final int MIN_FLING_VELOCITY_DP = 25;
    public static final int MIN_FLING_DISTANCE_DP = 400;

    public OnPageChangeListener onPageChangeListener;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_UNSPECIFIED = 2;
    public static final int NO_PAGE = -1;
    public static final String TAG = "VideoContainer";
    public static final boolean DEBUG = false;
    public static final int MAX_SETTLE_DURATION = 500; // ms
    /**
     * Maps animation progress through easeOutQuint so a settle starts fast and slows near the
     * target page.
     */
    public static final Interpolator SCROLL_INTERPOLATOR = t -> easeOutQuint(t);

    public VelocityTracker velocityTracker;
    /**
     * Run when a settle ends, either straight away or on the next animation frame; it returns the
     * state to idle.
     */
    public final Runnable endScrollRunnable = () -> onScrollFinished();
    /**
     * Only consulted while on page 0, so that vertical drags the list can still absorb stay with
     * the list instead of moving the pager.
     */
    public RecyclerView scrollChild;
    public int pageSlop;
    public int maxFlingVelocity;
    public int minFlingVelocity;
    public int touchSlop;
    public int minFlingDistance;
    public int orientation = ORIENTATION_VERTICAL;
    public Scroller scroller;
    public boolean isBeingDragged;
    public float lastMotionX;
    public float lastMotionY;
    public float initialMotionX;
    public float initialMotionY;
    /**
     * Page index 0 or 1; a page's scroll offset is its index times the view height (or width when
     * horizontal).
     */
    public int curItem;
    /**
     * True until the first onLayout, which is the only layout that reports the initial page as
     * selected.
     */
    public boolean firstLayout;
    public int scrollState = SCROLL_STATE_IDLE;
    /**
     * Set by computeScroll and cleared when a new animation starts, so smoothScrollTo knows
     * whether the Scroller's current position has been computed or only its start is valid.
     */
    public boolean isComputingScroll;
    /**
     * Lets onTouchEvent handle drags on page 1, which it otherwise refuses.
     */
    public boolean forceDrag = false;
    /**
     * Last page reported through onPageSelected, used to suppress repeated reports for the same
     * page.
     */
    public int lastSelectedPage = NO_PAGE;

    public SlideFromTopLayout(Context context) {
        super(context);
        firstLayout = true;
        // Every constructor starts on page 1, so the first layout scrolls straight to the second
        // child.
        this.curItem = 1;
        lastSelectedPage = NO_PAGE;
        init();
    }

    public SlideFromTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstLayout = true;
        this.curItem = 1;
        lastSelectedPage = NO_PAGE;
        init();
    }

    public SlideFromTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        firstLayout = true;
        this.curItem = 1;
        lastSelectedPage = NO_PAGE;
        init();
    }

    public SlideFromTopLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        firstLayout = true;
        this.curItem = 1;
        lastSelectedPage = NO_PAGE;
        init();
    }

    private void onScrollFinished() {
        setScrollState(SCROLL_STATE_IDLE);
        resetCurrentPosition();
    }

    /**
     * Eases progress t from 0 to 1 with a fast start, e.g. t = 0.5 gives (-0.5)^5 + 1 = 0.96875.
     */
    public static float easeOutQuint(float t) {
        float t1 = t - 1.0f;
        return t1 * t1 * t1 * t1 * t1 + 1.0f;
    }

    /**
     * Animates the scroll offset to (x, y), taking the duration from the velocity if one is given
     * and otherwise from the distance, capped at MAX_SETTLE_DURATION. Does nothing when there are
     * no children.
     */
    public void smoothScrollTo(int x, int y, int velocity) {
        if (getChildCount() == 0) {
            return;
        }
        boolean isScrolling = scroller != null && !scroller.isFinished();
        int sx;
        int sy;
        if (isVertical()) {
            if (isScrolling) {
                // When an animation is interrupted, the new one starts from where the old one is
                // now, or from its start if no frame has been computed yet, so the content does
                // not jump.
                sy = isComputingScroll ? scroller.getCurrY() : scroller.getStartY();
                scroller.abortAnimation();
            }else {
                sy = getScrollY();
            }
            sx = getScrollX();
        }else {
            if (isScrolling) {
                sx = isComputingScroll ? scroller.getCurrX() : scroller.getStartX();
                scroller.abortAnimation();
            } else {
                sx = getScrollX();
            }
            sy = getScrollY();
        }
        int dx = x - sx;
        int dy = y - sy;
        // Already at the target: any pending settle is finished synchronously and the state goes
        // straight back to idle.
        if (dx == 0 && dy == 0) {
            completeScroll(false);
            resetCurrentPosition();
            setScrollState(SCROLL_STATE_IDLE);
        }else {
            setScrollState(SCROLL_STATE_SETTLING);
            int width = getWidth();
            int halfWidth = width / 2;
            if (isVertical()){
                width = getHeight();
                halfWidth = width / 2;
            }
            // Only the moved axis counts; the ratio is the distance as a fraction of one page,
            // capped at 1.
            float distanceRatio = Math.min(1.0f, 1.0f * (Math.abs(isVertical() ? dy : dx)) / width);
            float distance = halfWidth + halfWidth * distanceInfluence(distanceRatio);
            int duration = 0;
            velocity = Math.abs(velocity);
            if (velocity > 0){
                // Example: height 1000, dy 1000 gives ratio 1 and distance about 500 + 500 × 0.233
                // = 617; at 2000 px/s that is 4 × 308 = 1232 ms, which the cap reduces to 500.
                duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
            }else {
                // Without velocity the time grows with pages moved, e.g. one full page gives (1 +
                // 1) × 100 = 200 ms.
                float pageDelta = (float) Math.abs(isVertical() ? dy : dx) / width;
                duration = (int) ((pageDelta + 1) * 100);
            }
            duration = Math.min(duration, MAX_SETTLE_DURATION);
            isComputingScroll = false;
            scroller.startScroll(sx, sy, dx, dy, duration);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * True only when the list can scroll both up and down, that is, it is neither at its top nor
     * at its bottom.
     */
    public boolean canChildScroll() {
        if (scrollChild == null) {
            return false;
        }
        return scrollChild.canScrollVertically(1) && scrollChild.canScrollVertically(-1);
    }

    @Override
    public void computeScroll() {
        // Marks that the Scroller's current position is valid, which smoothScrollTo relies on when
        // it interrupts this animation.
        isComputingScroll = true;
        // While the Scroller is running, each frame moves the content to its position, reports
        // that position and asks for another frame.
        if (!scroller.isFinished() &&
                scroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            if (oldX != x || oldY != y) {
                scrollTo(x, y);
                if (isVertical()) {
                    if (!updateScrollPosition(y)) {
                        scroller.abortAnimation();
                        scrollTo(x, 0);
                    }
                } else if (!updateScrollPosition(x)) {
                    scroller.abortAnimation();
                    scrollTo(0, y);
                }
            }
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }
        // Reached on every draw once the Scroller has stopped; completeScroll does nothing unless
        // a settle is in progress.
        completeScroll(true);
    }

    /**
     * Ends a settle: aborting the Scroller moves it to its final position, the content jumps
     * there, and the end runnable runs now or on the next animation frame depending on postEvents.
     */
    public final void completeScroll(boolean postEvents) {
        boolean needPopulate = scrollState == SCROLL_STATE_SETTLING;
        if (needPopulate) {
            boolean wasScrolling = !scroller.isFinished();
            if (wasScrolling) {
                scroller.abortAnimation();
                int oldX = getScrollX();
                int oldY = getScrollY();
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                if (oldX != x || oldY != y) {
                    scrollTo(x, y);
                    if (x != oldX) {
                        updateScrollPosition(x);
                    }
                    if (y != oldY) {
                        updateScrollPosition(y);
                    }
                }
            }
        }
        // Outside the settling state this does nothing, so an idle or dragging state is never
        // reset here.
        if (needPopulate) {
            if (postEvents) {
                ViewCompat.postOnAnimation(this, endScrollRunnable);
            } else {
                endScrollRunnable.run();
            }
        }
    }

    /**
     * Picks page 0 or 1 after a drag. Example with density 2: a drag of -120 px and a velocity of
     * -1500 px/s both pass their thresholds (50 and 800), and the negative velocity moves to the
     * next page.
     */
    public final int determineTargetPage(int initialVelocity, int deltaY) {
        int targetPage;
        int currentPage = curItem;
        if (Math.abs(deltaY) > minFlingVelocity && Math.abs(initialVelocity) > minFlingDistance) {
            targetPage = initialVelocity < 0 ? currentPage + 1 : currentPage - 1;
        } else {
            if (isVertical()) {
                int screenHeight = getHeight();
                // Otherwise the nearest page wins, e.g. height 1000 and scrollY 600 give (600 +
                // 500) / 1000 = 1, while scrollY 400 gives 0.
                targetPage = (getScrollY() + screenHeight / 2) / screenHeight;
            }else {
                int screenWidth = getWidth();
                targetPage = (getScrollX() + screenWidth / 2) / screenWidth;
            }
        }
        final int firstPage = 0;
        final int lastPage = 1;
        // The result is clamped to the two pages, so a fling past either end stays on the end
        // page.
        targetPage = Math.max(firstPage, Math.min(targetPage, lastPage));
        return targetPage;
    }

    public final void dispatchPageScrolled(int position, float offset, int offsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    public final void dispatchPageSelected(int position) {
        // The check is against curItem, which callers set to position before calling, so the same
        // page is not reported twice in a row.
        if(lastSelectedPage == curItem){
            return;
        }
        lastSelectedPage = position;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
    }

    public int getCurItem() {
        return curItem;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public final void dispatchScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Scales the settle distance by the sine of the page ratio's offset from one half, so a longer
     * move yields a larger distance and a longer velocity-based duration.
     */
    public float distanceInfluence(float v) {
        return (float) Math.sin((v - 0.5f) * 0.47123894f);
    }

    /**
     * Also ends the drag flag, so the next gesture must pass the slop test again.
     */
    public final void recycleVelocityTracker() {
        isBeingDragged = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public final void init() {
        setWillNotDraw(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        final Context context = getContext();
        // The Scroller is created once here; smoothScrollTo and computeScroll use it without a
        // null check.
        scroller = new Scroller(context, SCROLL_INTERPOLATOR);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        final float density = context.getResources().getDisplayMetrics().density;
        // Example with density 3: minFlingDistance is 1200 px, minFlingVelocity is 75 px and
        // pageSlop is 6 px.
        touchSlop = configuration.getScaledPagingTouchSlop();
        minFlingDistance = (int) (MIN_FLING_DISTANCE_DP * density);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        pageSlop = (int) (2 * density);
        minFlingVelocity = (int) (MIN_FLING_VELOCITY_DP * density);
    }

    public boolean isVertical() {
        return orientation == ORIENTATION_VERTICAL;
    }

    public void dispatchScrollOffset(int position, float offset, int offsetPixels) {
        dispatchPageScrolled(position, offset, offsetPixels);
    }

    /**
     * Decides whether a drag is taken from the children; once isBeingDragged is true, every later
     * event until up or cancel is intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        // Up and cancel always release the gesture and drop the velocity tracker.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            endDrag();
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN) {
            if (isBeingDragged) {
                return true;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float xDiff = Math.abs(x - lastMotionX);
                float y = ev.getY();
                float dy = y - lastMotionY;
                float yDiff = Math.abs(dy);
                // on the second page dragging is left to onTouchEvent
                if (curItem == 1) {
                    // The last positions are updated so that any later slop check measures from
                    // this event.
                    lastMotionX = x;
                    lastMotionY = y;
                    return false;
                }
                // Any vertical motion the RecyclerView can still scroll in its direction stays
                // with the child.
                if(dy != 0 && scrollChild != null && scrollChild.canScrollVertically(dy > 0 ? -1 : 1)){
                    lastMotionX = x;
                    lastMotionY = y;
                    return false;
                }

                // A drag is claimed only after moving past the paging slop, with vertical movement
                // more than twice the horizontal.
                if (yDiff > touchSlop && yDiff * .5f > xDiff) {
                    isBeingDragged = true;
                    requestDisallowIntercept(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                    lastMotionX = x;
                    // Starts the drag one slop away from the down point in the direction of
                    // movement, so the first step is not a jump of the whole slop distance.
                    lastMotionY = dy > 0 ? initialMotionY + touchSlop : initialMotionY - touchSlop;
                }
                if (isBeingDragged && performDrag(x, y)) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                lastMotionX = initialMotionX = ev.getX();
                lastMotionY = initialMotionY = ev.getY();
                break;
            }
        }
        // The tracker is fed every event seen here, including the down, so the release velocity
        // covers the whole gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        return isBeingDragged;
    }

    /**
     * Stacks each child one page further along the scroll axis, each the full size of this view,
     * then jumps to the current page, reporting it as selected only on the first layout.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0){
            return;
        }
        final int childCount = getChildCount();
        if (isVertical()) {
            int layoutTop;
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                layoutTop = getHeight() * i;
                child.layout(0, layoutTop, getWidth(), layoutTop + getHeight());
            }
        } else {
            int layoutLeft;
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                layoutLeft = getWidth() * i;
                child.layout(layoutLeft, 0, layoutLeft + getWidth(), getHeight());
            }
        }
        final int currentItem = curItem;
        boolean doCaching = firstLayout;
        if (doCaching) {
            this.curItem = currentItem;
        }
        // Runs on every layout, so the offset follows any change in size.
        scrollToPage(this.curItem, false, 0, doCaching);
        firstLayout = false;
    }

    /**
     * Takes the size from the measure specs with no minimum, and every child is measured to
     * exactly that size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        final int childCount = getChildCount();
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            child.measure(widthSpec, heightSpec);
        }
    }

    /**
     * Handles drags that start inside this view or that were intercepted; on page 1 it refuses
     * events unless forceDrag is set.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (curItem == 1 && !forceDrag) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        final int action = event.getAction();
        boolean needsInvalidate = false;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any settle where it is, so the finger picks up the content
                // from there.
                scroller.abortAnimation();
                resetCurrentPosition();
                lastMotionX = initialMotionX = event.getX();
                lastMotionY = initialMotionY = event.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (!isBeingDragged) {
                    final float x = event.getX();
                    final float xDiff = Math.abs(x - lastMotionX);
                    final float y = event.getY();
                    final float yDiff = Math.abs(y - lastMotionY);
                    // The slop test here only needs more vertical than horizontal movement, unlike
                    // the stricter test in onInterceptTouchEvent.
                    if (yDiff > touchSlop && yDiff > xDiff) {
                        isBeingDragged = true;
                        lastMotionX = x;
                        lastMotionY = y - initialMotionY > 0 ? initialMotionY + touchSlop : initialMotionY - touchSlop;
                        setScrollState(SCROLL_STATE_DRAGGING);
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                // Not else! Note that isBeingDragged can be set above.
                if (isBeingDragged) {
                    needsInvalidate |= performDrag(event.getX(), event.getY());
                }
                break;
            }

            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    // Velocity is in pixels per second, capped at the system maximum fling
                    // velocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int initialVelocity = (int) velocityTracker.getYVelocity();
                    // Measured from the down point, so it covers the whole gesture rather than the
                    // last step.
                    int deltaY = (int) (event.getY() - initialMotionY);
                    final int nextPage = determineTargetPage(initialVelocity, deltaY);
                    // Updates curItem before the animation starts, so touch handling already
                    // follows the new page while it settles.
                    setCurrentItemWithVelocity(nextPage, true, initialVelocity);
                    needsInvalidate |= endDrag();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    // A cancelled drag settles back to the current page without reporting a
                    // selection.
                    scrollToPage(curItem, true, 0, false);
                    needsInvalidate = endDrag();
                }
                break;
        }
        if (needsInvalidate) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        // Every event is consumed once the page check passes, so the down keeps the rest of the
        // gesture coming here.
        return true;
    }

    /**
     * Reports the current page with the raw pixel coordinate as the offset and 0 as offsetPixels;
     * always returns true.
     */
    public final boolean updateScrollPosition(int coord) {
        dispatchScrollOffset(curItem, coord, 0);
        return true;
    }

    /**
     * Moves the content by the finger's movement since the last event, so moving the finger up
     * raises scrollY towards page 1.
     */
    public final boolean performDrag(float x, float y) {
        final float deltaY, deltaX;
        if (isVertical()) {
            deltaY = (lastMotionY - y);
            lastMotionY = y;
            float scrollY = getScrollY() + deltaY;
            // Vertical drags are clamped between page 0 (0) and page 1 (the view height);
            // horizontal drags are not clamped.
            if (scrollY < 0) {
                scrollY = 0;
            }
            if (scrollY > getHeight()) {
                scrollY = getHeight();
            }
            lastMotionX += scrollY - (int) scrollY;
            scrollTo(getScrollX(), (int) scrollY);
            updateScrollPosition((int) scrollY);
        } else {
            deltaX = (lastMotionX - x);
            lastMotionX = x;
            float scrollX = getScrollX() + deltaX;
            lastMotionX += scrollX - (int) scrollX;
            scrollTo((int) scrollX, getScrollY());
            updateScrollPosition((int) scrollX);
        }
        return false;
    }

    /**
     * Reassigns curItem to itself, which leaves the page unchanged.
     */
    public void resetCurrentPosition() {
        setCurrentItemInternal(curItem);
    }

    public void setCurrentItemInternal(int item) {
        if (curItem != item) {
            curItem = item;
        }
    }

    public void setBeingDragged(boolean beingDragged) {
        isBeingDragged = beingDragged;
    }

    public void setForceDrag(boolean forceDrag) {
        this.forceDrag = forceDrag;
    }

    /**
     * Always returns false, so it never asks for a redraw by itself.
     */
    public final boolean endDrag() {
        recycleVelocityTracker();
        return false;
    }

    /**
     * Moves to a page at offset page size × item. A smooth move reports the selection after
     * starting the animation, and an instant move reports it before jumping.
     */
    public final void scrollToPage(int item, boolean smoothScroll, int velocity, boolean dispatchEvent) {
        if (isVertical()) {
            final int screenHeight = getHeight();
            final int destY = screenHeight * item;
            if (smoothScroll) {
                smoothScrollTo(0, destY, velocity);
                if (dispatchEvent) {
                    dispatchPageSelected(item);
                }
            } else {
                if (dispatchEvent) {
                    dispatchPageSelected(item);
                }
                // Finishes any running settle synchronously before the jump, so its end runnable
                // cannot fire later and reset the state.
                completeScroll(false);
                scrollTo(0, destY);
                updateScrollPosition(destY);
            }
        } else {
            final int screenWidth = getWidth();
            final int destX = screenWidth * item;
            if (smoothScroll) {
                smoothScrollTo(destX, 0, velocity);
                if (dispatchEvent) {
                    dispatchPageSelected(item);
                }
            } else {
                if (dispatchEvent) {
                    dispatchPageSelected(item);
                }
                completeScroll(false);
                scrollTo(destX, 0);
                updateScrollPosition(destX);
            }
        }
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemSmooth(item, smoothScroll);
    }

    public void setCurrentItemSmooth(int item, boolean smoothScroll) {
        setCurrentItemWithVelocity(item, smoothScroll, 0);
    }

    public void setCurrentItemWithVelocity(int item, boolean smoothScroll, int velocity) {
        // Selection is reported only when the page actually changes.
        final boolean dispatchSelected = curItem != item;
        setCurrentItemInternal(item);
        scrollToPage(item, smoothScroll, velocity, dispatchSelected);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Listeners hear only real changes; setting the same state again is ignored.
     */
    public void setScrollState(int newState) {
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        dispatchScrollStateChanged(newState);
    }

    public void setScrollChild(RecyclerView scrollChild) {
        this.scrollChild = scrollChild;
    }

    /**
     * Uses a new Random each call; each channel is between 0 and 255.
     */
    public int randomColor() {
        Random rand = new Random();
        int r = rand.nextInt(256), g = rand.nextInt(256), b = rand.nextInt(256);
        return Color.rgb(r, g, b);
    }

    /**
     * Stops ancestors from intercepting the rest of the gesture once this view has claimed a drag.
     */
    public final void requestDisallowIntercept(boolean disallowIntercept) {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * Pages are 0 or 1; state is one of the SCROLL_STATE constants.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Empty implementation for listeners that need only some of the callbacks.
     */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
