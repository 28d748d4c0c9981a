/*
 * Two RecyclerView decorations that set item margins through getItemOffsets. One gives every item
 * the same four offsets. The other uses the adapter position to find the column and spreads
 * horizontal spacing across the columns of a grid.
 */
package com.prinono.cloud.core.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorations {
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int left = 0;
        public int top = 0;
        public int right = 0;
        public int bottom = 0;

        public SpacesItemDecoration() {
        }

        public SpacesItemDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public static SpacesItemDecoration create(int left, int top, int right, int bottom) {
            return new SpacesItemDecoration(left, top, right, bottom);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The same offsets go to every item whatever its position, so two neighbouring items
            // are separated by right plus left.
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }

    public static class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int leftSpacing;
        public int topSpacing;
        public int rightSpacing;
        public int bottomSpacing;

        public GridSpacesItemDecoration(int spanCount, int leftSpacing, int topSpacing, int rightSpacing, int bottomSpacing) {
            this.spanCount = spanCount;
            this.leftSpacing = leftSpacing;
            this.topSpacing = topSpacing;
            this.rightSpacing = rightSpacing;
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // The column is the position modulo spanCount, so position 7 with spanCount 3 is
            // column 1. spanCount must be positive, because 0 makes this throw
            // ArithmeticException.
            int column = position % spanCount;
            // Integer arithmetic makes left shrink and right grow across the columns. With
            // spanCount 3 and both spacings 30, columns 0, 1 and 2 get left 30, 20, 10 and right
            // 10, 20, 30, so each gap between columns totals 30.
            outRect.left = leftSpacing - column * leftSpacing / spanCount;
            outRect.right = (column + 1) * rightSpacing / spanCount;
            // Top and bottom are the same for every row, so rows are separated by bottomSpacing
            // plus topSpacing.
            outRect.top = topSpacing;
            outRect.bottom = bottomSpacing;
        }
    }

}
