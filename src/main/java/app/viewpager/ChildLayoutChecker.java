/*
 * Inspects the children currently attached to a LinearLayoutManager along its scroll axis, margins
 * included. It reports whether they tile the axis without gaps and whether any child's view tree
 * has a LayoutTransition in the middle of changing layout. isSettled combines the two checks, and
 * each check reads the live child views every time it runs.
 */
package app.viewpager;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 判断child的layout变更是否可能有干扰：
 * 如果layoutManager中所有childs的边界没有相互连接，或者child不多于一个，并且有child layout正在变更，就返回true
 */
public final class ChildLayoutChecker {
    /**
     * Column indexes into each row of the bounds table: start edge, end edge, and the row length.
     */
    private static final int BOUNDS_LEFT = 0;
    private static final int BOUNDS_RIGHT = 1;
    private static final int BOUNDS_LENGTH = 2;

    /**
     * Zero margins shared by every call, used for children whose layout params carry no margins.
     */
    public static final ViewGroup.MarginLayoutParams defaultMargins = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);

    public LinearLayoutManager layoutManager;

    static {
        defaultMargins.setMargins(0, 0, 0, 0);
    }

    public ChildLayoutChecker(@NonNull LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public boolean isSettled() {
        final boolean neighboursReachable;
        if(areChildrenContiguous()) {
            // When the children touch, this is true only if at most one child is attached and a
            // layout change is running; when there are gaps, it is true whenever a change is
            // running.
            neighboursReachable = layoutManager.getChildCount() <= 1 && hasChildChangingLayout();
        }else {
            neighboursReachable = hasChildChangingLayout();
        }
        return neighboursReachable;
    }

    public final boolean areChildrenContiguous() {
        int childCount = layoutManager.getChildCount();
        // No children counts as contiguous.
        if(childCount == 0) {
            return true;
        }

        final boolean isRow = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        // One row per child, holding its start and end edges on the main axis with margins
        // included.
        int[][] bounds = new int[childCount][BOUNDS_LENGTH];

        for(int i=0; i<childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if(child == null) {
                throw new java.lang.IllegalStateException("null view contained in the view hierarchy");
            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            ViewGroup.MarginLayoutParams margins;
            if(params instanceof ViewGroup.MarginLayoutParams) {
                margins = (ViewGroup.MarginLayoutParams)params;
            }else {
                margins = defaultMargins;
            }

            bounds[i][BOUNDS_LEFT] = isRow
                    ? (child.getLeft() - margins.leftMargin)
                    : (child.getTop() - margins.topMargin);

            bounds[i][BOUNDS_RIGHT] = isRow
                    ? (child.getRight() + margins.rightMargin)
                    : (child.getBottom() + margins.bottomMargin);
        }

        // Sorting by start edge makes the gap check independent of the layout manager's child
        // order.
        Arrays.sort(bounds, new Comparator<int[]>() {
            @Override
            public int compare(int[] arr1, int[] arr2) {
                return arr1[BOUNDS_LEFT] - arr2[BOUNDS_LEFT];
            }
        });

        boolean contiguous = true;
        // Each child must end exactly where the next one starts, so a one-pixel gap or overlap
        // fails.
        for(int i=1; i<childCount; i++) {
            if(bounds[i-1][BOUNDS_RIGHT] != bounds[i][BOUNDS_LEFT]) {
                contiguous = false;
                break;
            }
        }

        final int parentFingerprint = bounds[0][BOUNDS_RIGHT] - bounds[0][BOUNDS_LEFT];
        final int childFingerprint = bounds[childCount-1][BOUNDS_RIGHT];

        // Also requires the first child to start at or before 0 and the last end edge to reach at
        // least the first child's extent. For example, three 100px children at 0-100, 100-200 and
        // 200-300 give 300 >= 100 and return true, while a first child starting at 20 returns
        // false.
        return contiguous && (bounds[0][BOUNDS_LEFT] <= 0) && (childFingerprint >= parentFingerprint);
    }

    public final boolean hasChildChangingLayout() {
        int childCount = layoutManager.getChildCount();
        for(int i=0; i<childCount; i++) {
            if(isLayoutChanging(layoutManager.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search through a view tree that returns true for a ViewGroup whose
     * LayoutTransition is changing layout, or for any such descendant; plain views give false.
     */
    public static boolean isLayoutChanging(View view) {
        if(view instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup)view);
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if(layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
            int childCount = viewGroup.getChildCount();
            for(int i=0; i<childCount; i++) {
                if(isLayoutChanging(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
