/*
 * Lays out one full-size page per child view in a single row or column and moves between pages by
 * scrolling the container itself. The items list and the child views are kept in the same order,
 * so page i is both items.get(i) and child i, placed at i times the page size in onLayout. Touch
 * events passed to handleTouchEvent drag the scroll position. On release, determineTargetPage
 * picks a page, and startScrollTo animates there through the Scroller, which computeScroll
 * advances each frame. Scroll state moves between idle, dragging and settling, and state changes,
 * page selections and scroll steps are reported to an optional OnPageChangeListener.
 */
package com.prinono.cloud.view.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.ld.playstream.databinding.PreviewVideoItemBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.prefs.InputMethodUtils;

public class VideoContainer extends ViewGroup {

    /**
     * Describes one page. Equality and hashing use only key and position, so two instances with
     * the same key and position match in items.indexOf, setItems and dispatchPageSelected,
     * whatever their label or binding.
     */
    public static class PageItem {

        /**
         * View binding inflated for this page by setItems or addItemAt; its root is the child view
         * at the same index as this item.
         */
        public PreviewVideoItemBinding binding;
        public String key;
        public int position;
        public Object label;

        public PageItem(String key, int position, Object label) {
            this.key = key;
            this.position = position;
            this.label = label;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PageItem pageItem = (PageItem) o;
            return position == pageItem.position && Objects.equals(key, pageItem.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, position);
        }

        @Override
        public String toString() {
            // Shows the label's text, or an empty string when no label is set.
            return label == null ? "" : label.toString();
        }
    }

    /**
     * Converted to pixels in initView by multiplying by the screen density; at density 3 this
     * gives 75 px.
     */
    public static final int MIN_FLING_VELOCITY_DP = 25;

    /**
     * Also scaled by density in initView; 400 dp at density 3 is 1200 px.
     */
    public static final int MIN_FLING_DISTANCE_DP = 400;

    /**
     * Values for scrollState; each change is passed to the listener's onPageScrollStateChanged.
     */
    public static final int SCROLL_STATE_IDLE = 0;

    public static final int SCROLL_STATE_DRAGGING = 1;

    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Values for orientation; isVertical treats any value other than VERTICAL as horizontal.
     */
    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    /**
     * Holds one of the SCROLL_STATE_ values and is assigned only in setScrollState, so listeners
     * hear each transition once.
     */
    public int scrollState;

    /**
     * True until the first onLayout, which always dispatches a page selection even if curItem has
     * not changed.
     */
    public boolean isFirstLayout = true;

    /**
     * Runs settle animations with SCROLL_INTERPOLATOR; computeScroll copies its coordinates into
     * this view's scroll position.
     */
    public Scroller scroller;

    /**
     * Obtained on the first event passed to handleTouchEvent and recycled by
     * releaseVelocityTracker when a drag ends.
     */
    public VelocityTracker velocityTracker;

    /**
     * Pixel thresholds set in initView; maxFlingVelocity caps the velocity computed on release,
     * and the other two feed determineTargetPage.
     */
    public int maxFlingVelocity, minFlingVelocity, minFlingDistance;

    /**
     * Page descriptors in display order; index i matches child view i, which onLayout places at
     * page i.
     */
    public ArrayList<PageItem> items = new ArrayList<>();

    /**
     * Last item reported to onPageSelected, used to suppress repeated selections of an equal item.
     */
    public PageItem selectedItem = null;

    public OnPageChangeListener onPageChangeListener;

    /**
     * Defaults to VERTICAL. setOrientation only assigns the field, so a change shows up on the
     * next layout pass.
     */
    public int orientation = VERTICAL;

    public int itemLayoutId;

    /**
     * Previous touch point, from which handleDrag takes incremental deltas; it also carries the
     * sub-pixel remainder of each scroll step.
     */
    public float lastMotionX, lastMotionY;

    /**
     * Touch point of ACTION_DOWN, used to place lastMotion at the slop boundary when a drag starts
     * and to measure the total displacement on release.
     */
    public float initialMotionX, initialMotionY;

    /**
     * True while touch moves scroll the content; set once the slop is crossed, or when a down
     * catches a settling animation.
     */
    public boolean isDragging;

    public static final String TAG = "VideoContainer";

    public static final boolean DEBUG = false;

    /**
     * Receives page events; each dispatch method skips the call when no listener is set.
     */
    public interface OnPageChangeListener {

        /**
         * Called on each scroll step with curItem and, through notifyScrollOffset, the raw scroll
         * coordinate as positionOffset and 0 as positionOffsetPixels.
         */
        void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * No-op implementation for callers that need only some of the callbacks.
     */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    }

    public boolean isVertical() {
        return orientation == VERTICAL;
    }

    /**
     * Upper bound in milliseconds for any animation started by startScrollTo.
     */
    public static final int MAX_SETTLE_DURATION = 600;

    /**
     * Uses easeOutQuint, so a page moves fastest at the start and slows into its target.
     */
    public static final Interpolator SCROLL_INTERPOLATOR = VideoContainer::easeOutQuint;

    public VideoContainer(Context context) {
        super(context);
        initView();
    }

    public VideoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Shared by all constructors. It reads the paging slop and the maximum fling velocity from
     * ViewConfiguration and converts the dp constants with the display density.
     */
    public final void initView() {
        setWillNotDraw(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        final Context context = getContext();
        // Created once here; computeScroll and handleTouchEvent dereference it without a null
        // check.
        scroller = new Scroller(context, SCROLL_INTERPOLATOR);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        final float density = context.getResources().getDisplayMetrics().density;
        // The paging slop is how far a finger must travel along the paging axis before
        // handleTouchEvent starts a drag.
        touchSlop = configuration.getScaledPagingTouchSlop();
        minFlingDistance = (int) (MIN_FLING_DISTANCE_DP * density);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = (int) (MIN_FLING_VELOCITY_DP * density);
    }


    public boolean isFirstItem() {
        return curItem == 0;
    }

    /**
     * True when curItem is the final index; moveToNextItem uses it to stop at the end.
     */
    public boolean isLastItem() {
        return items.size() - 1 == curItem;
    }

    /**
     * Quintic ease-out: with t = input - 1 it returns t to the fifth power plus 1, so 0 maps to 0,
     * 1 maps to 1 and 0.5 maps to 0.96875.
     */
    public static float easeOutQuint(float input) {
        input -= 1.0f;
        return input * input * input * input * input + 1.0f;
    }

    /**
     * Maps a distance ratio in 0..1 onto a small sine curve centred on 0.5: 0.5 gives 0, 1 gives
     * about 0.233 and 0 about -0.233. startScrollTo adds this share of half a page to the distance
     * it assumes.
     */
    public float distanceInfluence(float input) {
        return (float) Math.sin((input - 0.5f) * 0.47123894f);
    }

    /**
     * Picks the page to settle on after a drag. If the absolute drag distance exceeds
     * minFlingVelocity and the absolute velocity exceeds minFlingDistance, it steps one page in
     * the direction of the gesture; a negative velocity (finger moving up or left) goes to curItem
     * + 1. Otherwise it rounds the scroll position to the nearest page: with height 1000, scrollY
     * 1400 gives (1400 + 500) / 1000 = 1, and scrollY 1600 gives 2.
     */
    public final int determineTargetPage(int velocity, int distance) {
        int targetPage;
        if (Math.abs(distance) > minFlingVelocity && Math.abs(velocity) > minFlingDistance) {
            targetPage = velocity < 0 ? curItem + 1 : curItem - 1;
        } else {
            if (isVertical()) {
                targetPage = (getScrollY() + getHeight() / 2) / getHeight();
            } else {
                targetPage = (getScrollX() + getWidth() / 2) / getWidth();
            }
        }

        // Clamps to a valid index; with an empty list, max(0, min(t, -1)) yields 0.
        targetPage = Math.max(0, Math.min(targetPage, items.size() - 1));
        return targetPage;
    }

    /**
     * Index of the selected page in items; set by setItems, setCurrentIndex and onLayout.
     */
    public int curItem;

    /**
     * Item at curItem; onLayout looks it up in items to recover curItem after items are inserted
     * or removed.
     */
    public PageItem curItemInfo;

    /**
     * Tells startScrollTo whether the scroller's current position is up to date. It is true after
     * computeScroll or ACTION_DOWN has advanced the scroller and false right after a scroll
     * starts, when the start position is used instead.
     */
    public boolean scrollPositionCurrent;

    public int getCurItem() {
        return curItem;
    }

    public ArrayList<PageItem> getItems() {
        return items;
    }

    public PageItem getCurItemInfo() {
        return curItemInfo;
    }

    /**
     * Animates to the previous page unless already on the first; moveToNextItem does the same at
     * the last page.
     */
    public void moveToPreviousItem() {
        if (isFirstItem()) return;
        setCurrentItem(curItem - 1, true);
    }

    public void moveToNextItem() {
        if (isLastItem()) return;
        setCurrentItem(curItem + 1, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemAnimated(item, smoothScroll);
    }

    public void setCurrentItemAnimated(int itemIndex, boolean smoothScroll) {
        setCurrentItemWithVelocity(itemIndex, smoothScroll, 0);
    }

    /**
     * Clamps the index, updates curItem and curItemInfo, then scrolls there; a non-zero velocity
     * changes the animation length as computed in startScrollTo. Expects at least one item, since
     * setCurrentIndex reads items.get.
     */
    public void setCurrentItemWithVelocity(int item, boolean smoothScroll, int velocity) {

        hideSoftKeyboard();

        if (item < 0) item = 0;
        else if (item >= items.size()) item = items.size() - 1;

        // Computed before setCurrentIndex overwrites curItem, so a selection event is sent only
        // when the page actually changes.
        final boolean dispatchSelected = curItem != item;

        setCurrentIndex(item);
        scrollToItem(item, smoothScroll, velocity, dispatchSelected);
    }

    /**
     * Moves to page itemIndex, whose offset is the index times the page size; index 3 with height
     * 1920 gives scrollY 5760. An animated move starts the scroller and reports the selection at
     * once. An instant move reports the selection first, ends any running settle without posting
     * its end event, then jumps and reports the offset.
     */
    public final void scrollToItem(final int itemIndex, final boolean smoothScroll, int velocity, final boolean dispatchSelected) {
        int destX = 0, destY = 0;
        if (isVertical()) {
            destY = getHeight() * itemIndex;
            if (smoothScroll) {
                startScrollTo(0, destY, velocity);
                if (dispatchSelected) dispatchPageSelected(itemIndex);
            } else {
                if (dispatchSelected) dispatchPageSelected(itemIndex);
                finishScrollAnimation(false);

                scrollTo(0, destY);
                notifyScrollOffset(destY);
            }
        } else {
            destX = getWidth() * itemIndex;
            if (smoothScroll) {
                startScrollTo(destX, 0, velocity);
                if (dispatchSelected) dispatchPageSelected(itemIndex);
            } else {
                if (dispatchSelected) dispatchPageSelected(itemIndex);
                finishScrollAnimation(false);

                scrollTo(destX, 0);
                notifyScrollOffset(destX);
            }
        }
    }

    /**
     * Starts a settle animation from the current position toward (destX, destY); does nothing when
     * there are no child views.
     */
    public void startScrollTo(int destX, int destY, int velocity) {
        if (getChildCount() == 0) {
            return;
        }

        // If a settle is already running, the new one continues from the scroller's position
        // rather than the view's, and the old one is stopped.
        final boolean wasScrolling = scroller != null && !scroller.isFinished();
        int x = 0, y = 0;
        int selfX = getScrollX();
        int selfY = getScrollY();

        if (isVertical()) {
            if (wasScrolling) {
                y = scrollPositionCurrent ? scroller.getCurrY() : scroller.getStartY();
                scroller.abortAnimation();
            } else y = selfY;
            x = selfX;
        } else {
            if (wasScrolling) {
                x = scrollPositionCurrent ? scroller.getCurrX() : scroller.getStartX();
                scroller.abortAnimation();
            } else x = selfX;
            y = selfY;
        }

        int dx = destX - x;
        int dy = destY - y;
        int distance;
        int halfPageRange;
        // Already at the target: ends any settle right away and goes idle instead of starting a
        // zero-length animation.
        if (dx == 0 && dy == 0) {
            finishScrollAnimation(false);
            refreshCurrentItem();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }

        setScrollState(SCROLL_STATE_SETTLING);
        int width = getWidth();
        final int halfWidth = width / 2;
        // In vertical mode width is reassigned to the height, so the ratio and page delta below
        // are measured in pages along the paging axis; halfWidth was taken from the real width
        // beforehand.
        if (isVertical()) {
            distance = dy;
            final int height = getHeight();
            final int halfHeight = height / 2;
            halfPageRange = halfHeight;
            width = height;
        } else {
            distance = dx;
            halfPageRange = halfWidth;
        }
        final float distanceRatio = Math.min(1f, 1.0f * Math.abs(distance) / width);
        final float distanceInfluence = distanceInfluence(distanceRatio);
        // Half a page plus a share of half a page: for a full-page move with height 2000, ratio 1
        // and influence about 0.233 give 1000 + 233, about 1233 px.
        final float haloDistance = halfPageRange + halfPageRange * distanceInfluence;

        velocity = Math.abs(velocity);
        int duration;
        // With a velocity, the duration is four times the time needed to cover that distance at
        // that speed: 1233 px at 5000 px/s gives 4 * 247 = 988 ms, capped to 600, and at 20000
        // px/s it gives 248 ms. Without a velocity it is 100 ms per page plus 100 ms, so one page
        // takes 200 ms.
        if (velocity > 0) {
            duration = 4 * Math.round(1000 * Math.abs(haloDistance / velocity));
        } else {
            float pageDelta = (float) Math.abs(distance) / width;
            duration = (int) ((pageDelta + 1) * 100);
        }
        duration = Math.min(duration, MAX_SETTLE_DURATION);
        // Marks the scroller position as not yet advanced, so a restart before the next
        // computeScroll begins from the start point.
        scrollPositionCurrent = false;
        scroller.startScroll(x, y, dx, dy, duration);
        // Requests a frame so that computeScroll begins reading positions from the scroller.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Runs through endScrollRunnable once a settle finishes, returning the state to idle.
     */
    private void completeScroll() {
        setScrollState(SCROLL_STATE_IDLE);
        refreshCurrentItem();
    }

    /**
     * Rebuilds the pages around item, which must be in the given list. The selected page's view is
     * reused when an equal item is already held, otherwise a new one is inflated. Every other
     * child view is removed, and fresh bindings are inflated for all entries before and after the
     * selected one. Afterwards items holds the given entries in order and the child views match
     * them one to one; the given list itself is not modified.
     */
    public void setItems(List<PageItem> items, PageItem item) {
        int atIndex = items.indexOf(item);
        curItemInfo = item;
        // curItem is set directly here; onLayout later re-derives it from curItemInfo's index.
        curItem = atIndex;

        List<PageItem> leftItems = new ArrayList<>();
        List<PageItem> rightItems = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (i < atIndex) leftItems.add(items.get(i));
            else if (i > atIndex) rightItems.add(items.get(i));
        }

        // Searches the container's current list, not the parameter, to find a view already built
        // for an equal item.
        int pos = this.items.indexOf(item);
        if (pos == -1) {
            PreviewVideoItemBinding binding = PreviewVideoItemBinding.inflate(LayoutInflater.from(getContext()), this, false);
            curItemInfo.binding = binding;
            addView(curItemInfo.binding.getRoot());
        } else curItemInfo.binding = this.items.get(pos).binding;

        this.items.clear();
        this.items.add(curItemInfo);

        int index = this.items.indexOf(item);
        PageItem curItem = this.items.get(index);
        item.binding = curItem.binding;

        //清除掉旧的view
        this.items.retainAll(Arrays.asList(curItem));
        // Children are copied to a list before removal, because removing while iterating by index
        // would shift the remaining children.
        List<View> oldList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) oldList.add(getChildAt(i));

        for (View view : oldList) {
            if (view != curItem.binding.getRoot()) removeView(view);
        }

        // 左边的
        for (int i = leftItems.size() - 1; i >= 0; i--) {
            // Walking backwards and inserting each at index 0 keeps the original order: for left
            // items A and B with selected page C, the children become B, C and then A, B, C.
            PageItem itemInfo = leftItems.get(i);
            PreviewVideoItemBinding binding = PreviewVideoItemBinding.inflate(LayoutInflater.from(getContext()), this, false);
            itemInfo.binding = binding;
            this.items.add(0, itemInfo);
            addView(binding.getRoot(), 0);
        }

        // 右边的
        for (int i = 0; i < rightItems.size(); i++) {
            PageItem itemInfo = rightItems.get(i);
            PreviewVideoItemBinding binding = PreviewVideoItemBinding.inflate(LayoutInflater.from(getContext()), this, false);
            itemInfo.binding = binding;
            this.items.add(itemInfo);
            addView(binding.getRoot());
        }

    }

    /**
     * Inserts a new page at index in both items and the child views, so the two stay aligned;
     * index must be between 0 and the item count. onLayout then finds curItemInfo's new index, so
     * the selected page stays on screen.
     */
    public void addItemAt(PageItem itemInfo, int index) {
        PreviewVideoItemBinding binding = PreviewVideoItemBinding.inflate(LayoutInflater.from(getContext()), this, false);
        itemInfo.binding = binding;
        items.add(index, itemInfo);
        addView(binding.getRoot(), index);
    }

    /**
     * Called each frame while an animation runs. It marks the scroller position as current, copies
     * that position into the view's scroll offset, reports it and requests another frame. Once the
     * scroller has finished, it ends the settle and posts the end events to the next animation
     * frame.
     */
    @Override
    public void computeScroll() {
        scrollPositionCurrent = true;
        if (scroller.isFinished() || !scroller.computeScrollOffset()) {
            finishScrollAnimation(true);
            return;
        }

        int oldX = getScrollX();
        int oldY = getScrollY();
        int x = scroller.getCurrX();
        int y = scroller.getCurrY();

        if (oldX != x || oldY != y) {
            scrollTo(x, y);
            if (isVertical()) {
                if (!notifyScrollOffset(y)) {
                    scroller.abortAnimation();
                    scrollTo(x, 0);
                }
            } else if (!notifyScrollOffset(x)) {
                scroller.abortAnimation();
                scrollTo(0, y);
            }
        }

        ViewCompat.postInvalidateOnAnimation(this);
    }

    // 动画结束
    public final void finishScrollAnimation(boolean postEvents) {
        // Only a settling state has anything to end. If the scroller is still running,
        // abortAnimation moves it to its final coordinates, which are applied and reported so the
        // page lands exactly on target. completeScroll then runs either on the next animation
        // frame (postEvents true, as from computeScroll) or immediately.
        boolean settling = scrollState == SCROLL_STATE_SETTLING;
        if (settling && !this.scroller.isFinished()) {
            scroller.abortAnimation();

            final int oldX = getScrollX();
            final int oldY = getScrollY();
            final int x = this.scroller.getCurrX();
            final int y = this.scroller.getCurrY();

            if (oldX != x || oldY != y) {
                scrollTo(x, y);
                if (x != oldX) notifyScrollOffset(x);
                if (y != oldY) notifyScrollOffset(y);
            }
        }
        if (settling) {
            if (postEvents) ViewCompat.postOnAnimation(this, endScrollRunnable);
            else endScrollRunnable.run();
        }
    }

    // 动画结束回调
    public final Runnable endScrollRunnable = this::completeScroll;

    /**
     * Ends touch tracking and always returns false, so handleTouchEvent does not request a redraw
     * after up or cancel.
     */
    public final boolean endTouch() {
        releaseVelocityTracker();
        return false;
    }

    /**
     * Also clears isDragging, so the next gesture starts with the slop test.
     */
    public final void releaseVelocityTracker() {
        isDragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public final void dispatchPageScrolled(int positionIndex, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(positionIndex, positionOffset, positionOffsetPixels);
        }
    }

    public final void dispatchScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Fires onPageSelected only when the item at position differs from the last one reported,
     * using PageItem equality; the item is remembered even when no listener is set. position must
     * be a valid index.
     */
    public final void dispatchPageSelected(int position) {
        PageItem item = items.get(position);
        if (item.equals(selectedItem)) return;
        selectedItem = item;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Ignores a repeated state, so the listener hears each transition once.
     */
    public void setScrollState(int newState) {
        if (scrollState == newState) return;
        scrollState = newState;
        dispatchScrollStateChanged(newState);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Paging touch slop in pixels from ViewConfiguration, set in initView.
     */
    public int touchSlop;

    /**
     * Never intercepts, so touches reach child views first; paging runs only when events are
     * handed to handleTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Takes the size allowed by the parent (0 when the spec is unspecified) and measures every
     * child at exactly that size, so each page fills the container.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This method JUST determines the childs size, nothing more.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        final int childCount = getChildCount();
        final int measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();

        final int childWidthSize = measuredWidth;
        int childHeightSize = measuredHeight;

        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    /**
     * Places child i at i times the page size along the paging axis; with height 1920, child 2
     * spans 3840 to 5760. It then re-derives curItem from curItemInfo's index, keeping the old
     * curItem if the item is absent. When idle it snaps the scroll to that page; otherwise it only
     * reports a changed selection, so a drag or settle is not interrupted.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;
        final int childCount = getChildCount();
        int x, y;
        if (isVertical()) {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                x = getHeight() * i;
                child.layout(0, x, getWidth(), getHeight() * (i + 1));
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                x = getWidth() * i;
                child.layout(x, 0, getWidth() * (i + 1), getHeight());
            }
        }

        // For example, after addItemAt inserts a page before a selected item at index 2,
        // curItemInfo is found at 3, so curItem becomes 3 and the view jumps to page 3 without
        // animation.
        int index = items.indexOf(curItemInfo);
        if (index == -1) index = curItem;

        final boolean dispatchSelected = isFirstLayout || curItem != index;
        curItem = index;
        if (scrollState == SCROLL_STATE_IDLE) scrollToItem(curItem, false, 0, dispatchSelected);
        else if (dispatchSelected) dispatchPageSelected(curItem);

        isFirstLayout = false;
    }

    /**
     * Reports curItem, with the pixel coordinate pos as positionOffset and 0 as
     * positionOffsetPixels; it always returns true.
     */
    public final boolean notifyScrollOffset(int pos) {

        notifyPageScrolled(curItem, pos, 0);
        return true;
    }

    public void notifyPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        dispatchPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /**
     * Drives paging from a touch stream and returns true for every event except an ACTION_DOWN
     * with edge flags. A down either catches a settling page, so the drag continues from where it
     * is, or resets dragging. Moves start a drag once past the slop and then scroll with the
     * finger. Up picks a target page and animates to it, and cancel animates back to curItem
     * without a selection event.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        boolean needsInvalidate = false;
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false; // Do not support edge swiping here...
        }
        // Every event, including the down, is added so that the velocity at release covers the
        // whole gesture.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        final int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;

        if (actionMasked == MotionEvent.ACTION_DOWN) {
            scrollPositionCurrent = true;
            // Brings the scroller's current position up to date before it may be stopped.
            scroller.computeScrollOffset();
            if (scrollState == SCROLL_STATE_SETTLING) {
                scroller.abortAnimation();
                refreshCurrentItem();

                isDragging = true;
                setScrollState(SCROLL_STATE_DRAGGING);
            } else {
                finishScrollAnimation(false);

                isDragging = false;
            }

            // Remember where the motion event started
            initialMotionX = lastMotionX = event.getX();
            initialMotionY = lastMotionY = event.getY();
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            if (!isDragging) {
                float x = event.getX();
                float xDiff = Math.abs(x - lastMotionX);
                float y = event.getY();
                float yDiff = Math.abs(y - lastMotionY);
                // A drag starts only when movement along the paging axis passes the slop and is
                // larger than the movement across it.
                if (isVertical() && (yDiff > touchSlop && yDiff > xDiff)) {
                    isDragging = true;
                    // The last point is moved to the slop boundary so the first scroll step skips
                    // the slop distance: with slop 16, a down at 500 and a move to 530,
                    // lastMotionY becomes 516 and the first step scrolls by 14 px rather than 30.
                    lastMotionY = y - initialMotionY > 0 ? initialMotionY + touchSlop : initialMotionY - touchSlop;
                    lastMotionX = x;
                    setScrollState(SCROLL_STATE_DRAGGING);
                } else if (!isVertical() && (xDiff > touchSlop && xDiff > yDiff)) {
                    isDragging = true;
                    lastMotionX = x - initialMotionX > 0 ? initialMotionX + touchSlop : initialMotionX - touchSlop;
                    lastMotionY = y;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
            }

            if (isDragging) {
                // Scroll to follow the motion event
                needsInvalidate |= handleDrag(event.getX(), event.getY());
            }
        } else if (actionMasked == MotionEvent.ACTION_UP && isDragging) {
            final VelocityTracker velocityTracker = this.velocityTracker;
            // Velocity in pixels per second, limited to maxFlingVelocity in either direction.
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            int initialVelocity, totalDelta;
            if (isVertical()) {
                initialVelocity = (int) velocityTracker.getYVelocity();
                // Total displacement since the down; together with the velocity it decides between
                // a one-page fling and rounding to the nearest page.
                totalDelta = (int) (event.getY() - initialMotionY);
                int nextPage = determineTargetPage(initialVelocity, totalDelta);
                setCurrentItemWithVelocity(nextPage, true, initialVelocity);
            } else {
                initialVelocity = (int) velocityTracker.getXVelocity();
                totalDelta = (int) (event.getX() - initialMotionX);
                int nextPage = determineTargetPage(initialVelocity, totalDelta);
                setCurrentItemWithVelocity(nextPage, true, initialVelocity);
            }
            needsInvalidate = endTouch();
        } else if (actionMasked == MotionEvent.ACTION_CANCEL && isDragging) {
            scrollToItem(curItem, true, 0, false);
            needsInvalidate = endTouch();
        }
        if (needsInvalidate) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        return true;
    }

    /**
     * Scrolls by the finger's movement since the last event, so moving the finger up by 30 px
     * increases scrollY by 30. The scroll is not clamped here, so it can pass the first or last
     * page until release. Always returns false.
     */
    public final boolean handleDrag(float x, float y) {
        int change;
        if (isVertical()) {
            float deltaY = lastMotionY - y;
            lastMotionY = y;
            float scrollY = getScrollY() + deltaY;
            // For example, scrollY 100 plus a delta of 0.7 gives 100.7, so change is 100 and 0.7
            // is added to lastMotionY for the next delta.
            change = (int) scrollY;
            // carry the sub-pixel remainder into the next move
            lastMotionY += scrollY - change;
            scrollTo(getScrollX(), change);
            notifyScrollOffset(change);
        } else {
            float deltaX = lastMotionX - x;
            lastMotionX = x;
            float scrollX = getScrollX() + deltaX;
            change = (int) scrollX;
            // carry the sub-pixel remainder into the next move
            lastMotionX += scrollX - change;
            scrollTo(change, getScrollY());
            notifyScrollOffset(change);
        }
        return false;
    }

    public void refreshCurrentItem() {
        setCurrentIndex(curItem);
    }

    /**
     * Updates curItemInfo only when the index changes; itemIndex must be a valid index into items.
     */
    public void setCurrentIndex(int itemIndex) {
        if (curItem != itemIndex) {
            curItem = itemIndex;
            curItemInfo = items.get(itemIndex);
        }
    }

    /**
     * Creates a new Random on each call; each channel is 0 to 255.
     */
    public int randomColor() {
        Random random = new Random();
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /**
     * Removes the page at item's index from both items and the child views, relying on their
     * shared order. item must be present, because indexOf returns -1 otherwise and remove(-1)
     * throws.
     */
    public void removeItem(PageItem item) {
        int p = items.indexOf(item);
        items.remove(p);
        removeView(getChildAt(p));
    }

    /**
     * Acts only when the view's context is itself an AppCompatActivity; with any other context,
     * including a wrapper around one, nothing happens.
     */
    public void hideSoftKeyboard() {
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            Activity activity = (Activity) context;
            if (InputMethodUtils.isSoftInputShown(activity)) InputMethodUtils.hideSoftInput(activity);
        }
    }
}
