/*
 * A vertical linear layout manager that refuses vertical scrolling, so its list never scrolls.
 */
package com.ld.growing.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollLinearLayoutManager(context: Context?): LinearLayoutManager(context, VERTICAL, false) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
