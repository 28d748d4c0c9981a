// Stand-in for EasyFloat (com.lzf.easyfloat), its float-window callbacks under the short names this code uses:
// c - created (or not, with a message); a - shown; b - hidden; dismiss - removed; d - every touch on the
// window; e - each move of a drag; f - the drag ended.
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {
    void c(boolean isCreated, String msg, View view);

    void a(View view);

    void b(View view);

    void dismiss();

    void d(View view, MotionEvent event);

    void e(View view, MotionEvent event);

    void f(View view);
}
