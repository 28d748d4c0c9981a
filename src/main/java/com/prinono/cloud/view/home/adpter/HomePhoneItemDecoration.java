/*
 * Spaces a two-column grid so that every gap is 8dp: column 0 gets 8dp left and 4dp right, column
 * 1 gets 4dp left and 8dp right, and every item gets 8dp on top.
 */
package com.prinono.cloud.view.home.adpter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class HomePhoneItemDecoration extends RecyclerView.ItemDecoration {
    public final int outerSpacing = SizeUtils.dp2px(8);
    public final int innerSpacing = SizeUtils.dp2px(4);

    public HomePhoneItemDecoration() {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        int column = position % 2;
        int row = position / 2;
        // Only the last row gets an 8dp bottom; e.g. with 5 items lastRow is 2, so position 4 gets
        // it, while positions 2 and 3 in row 1 do not.
        int lastRow = (itemCount - 1) / 2;
        if (column == 0) {
            outRect.top = outerSpacing;
            outRect.left = outerSpacing;
            outRect.right = innerSpacing;
            if (row == lastRow) {
                outRect.bottom = outerSpacing;
            } else {
                outRect.bottom = 0;
            }
        } else {
            outRect.top = outerSpacing;
            outRect.left = innerSpacing;
            outRect.right = outerSpacing;
            if (row == lastRow) {
                outRect.bottom = outerSpacing;
            } else {
                outRect.bottom = 0;
            }
        }
    }
}
