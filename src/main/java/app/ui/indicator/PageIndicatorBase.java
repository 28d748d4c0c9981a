/*
 * Turns pager scroll callbacks into indicator updates: subclasses draw the transition between two
 * adjacent pages and reset dots that leave that pair. The selected and next positions from the
 * previous call are kept, so dots skipped by a fast scroll in either direction get reset too.
 */
package app.ui.indicator;

import java.util.Iterator;

import kotlin.collections.IntIterator;

import kotlin.ranges.IntRange;

public abstract class PageIndicatorBase {
    public int lastSelected = -1;
    public int lastNext = -1;

    public final void onPageScrolled(int position, float positionOffset) {
        float scrollValue = (float) position + positionOffset;
        float mPagesLength = this.getPageCount() - 1;
        // Clamp the last page to just below it: with 4 pages and scrollValue 3.0 it becomes
        // 2.9999, so selected is 2 and next is 3, which is still in range.
        if (scrollValue == mPagesLength) {
            scrollValue = mPagesLength - 1.0E-4F;
        }

        int selectedItem = (int) scrollValue;
        int nextItem = selectedItem + 1;
        if (nextItem <= mPagesLength && selectedItem != -1) {
            float progress = scrollValue % (float) 1;
            this.updateIndicator(selectedItem, nextItem, progress);
            if (this.lastSelected != -1) {
                int index;
                if (selectedItem > this.lastSelected) {
                    // Moving forward: reset every dot from the old selected position up to, but
                    // not including, the new one.
                    for (index = this.lastSelected; index < selectedItem; ++index) {
                        this.resetItem(index);
                    }
                }

                // Moving backward: reset the old next dot and the positions between the new next
                // item and it.
                if (nextItem < this.lastNext) {
                    this.resetItem(this.lastNext);
                    Iterator iterator = new IntRange(nextItem + 1, this.lastNext).iterator();
                    while (iterator.hasNext()) {
                        this.resetItem(((IntIterator) iterator).nextInt());
                    }
                }
            }

            this.lastSelected = selectedItem;
            this.lastNext = nextItem;
        }
    }

    public abstract void updateIndicator(int selectedPosition, int nextPosition, float progress);

    public abstract void resetItem(int position);

    public abstract int getPageCount();

}
