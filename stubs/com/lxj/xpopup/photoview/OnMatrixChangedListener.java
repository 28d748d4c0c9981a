// Stand-in for XPopup (com.lxj.xpopup): told the displayed bounds of a PhotoView's image whenever
// its zoom changes.
package com.lxj.xpopup.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
