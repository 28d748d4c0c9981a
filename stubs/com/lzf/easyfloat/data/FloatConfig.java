// Stand-in for EasyFloat (com.lzf.easyfloat): the settings of one float window - its layout, start position,
// show pattern, side pattern, animator and callbacks.
package com.lzf.easyfloat.data;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import sg.OnFloatCallbacks;
import sg.c_2;

public class FloatConfig {
    public int layoutId;
    public int x, y;
    public ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
    public SidePattern sidePattern = SidePattern.DEFAULT;
    public c_2 floatAnimator;
    public OnFloatCallbacks callbacks;

    public c_2 getFloatAnimator() {
        return floatAnimator;
    }

    public SidePattern getSidePattern() {
        return sidePattern;
    }
}
