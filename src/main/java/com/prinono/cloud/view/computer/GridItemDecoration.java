/*
 * Pads each grid item with horizontal spacing on both sides and vertical spacing above and below.
 * The top of the first row and the bottom of the last row get double spacing, matching the gap two
 * neighboring items make together.
 */
package com.prinono.cloud.view.computer;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.GridLayoutSpec;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public GridLayoutSpec config;

    public GridItemDecoration(GridLayoutSpec config) {
        this.config = config;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Rows come from the adapter position divided by spanCount, which assumes each item takes
        // one column; with spanCount 3 and 7 items, lastRow is 2 and position 6 lies in it.
        int col = childAdapterPosition % config.spanCount;
        int row = childAdapterPosition / config.spanCount;

        int itemCount = parent.getAdapter().getItemCount();
        final int lastRow = (itemCount - 1) / config.spanCount;

        outRect.left = config.horizontalSpacing;
        outRect.right = config.horizontalSpacing;

        if (row == 0) {
            outRect.top = config.verticalSpacing * 2;
            outRect.bottom = config.verticalSpacing;

        } else if (row == lastRow) {
            outRect.top = config.verticalSpacing;
            outRect.bottom = config.verticalSpacing *2;
        } else {
            outRect.top = config.verticalSpacing;
            outRect.bottom = config.verticalSpacing;
        }
    }
}
