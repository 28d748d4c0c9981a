/*
 * Adds spacing around the tutorial grid's cards, and only when the list uses a GridLayoutManager.
 * Each title row (fl_title) records its adapter position in groupStart. Each later card
 * (cl_content) uses its distance from that title to tell which column it is in, so a title's
 * offsets must be computed before those of its cards.
 */
package com.prinono.cloud.view.preview.menu;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.playstream.R;

public class GestureCourseItemDecoration extends RecyclerView.ItemDecoration {

    public int topGap;
    public int bottomGap;
    public int leftGap;
    public int rightGap;
    public boolean isCompact;
    public int groupStart;
    public int edgeGap;

    public GestureCourseItemDecoration(int leftGap, int topGap, int rightGap, int bottomGap, boolean isCompact) {
        this.leftGap = leftGap;
        this.topGap = topGap;
        this.rightGap = rightGap;
        this.bottomGap = bottomGap;
        this.isCompact = isCompact;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int id = view.getId();
        if (layoutManager instanceof GridLayoutManager) {
            if (id == R.id.fl_title) {
                groupStart = position;
            } else if (id == R.id.cl_content) {
                if (isCompact) {
                    // An odd distance means the first column. With all gaps at 8 and a title at
                    // position 5, card 6 gets left 8 and right 4, and card 7 gets left 4 and right
                    // 8. The non-compact branch doubles the outer side instead, giving 16 and 4.
                    if ((position - groupStart) % 2 != 0) {
                        outRect.left = leftGap;
                        outRect.right = rightGap / 2;
                    } else {
                        outRect.left = leftGap / 2;
                        outRect.right = rightGap;
                    }
                    outRect.top = topGap;
                    outRect.bottom = bottomGap;
                } else {
                    if ((position - groupStart) % 2 != 0) {
                        outRect.left = leftGap * 2;
                        outRect.right = rightGap / 2;
                    } else {
                        outRect.left = leftGap / 2;
                        outRect.right = rightGap * 2;
                    }
                    outRect.top = topGap;
                    outRect.bottom = bottomGap;
                }
            }
        }
    }


}
