// Stand-in for EasyFloat (com.lzf.easyfloat): the settings of one float window - its layout, start position,
// show pattern, side pattern, animator and callbacks.
package com.lzf.easyfloat.data;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

public class FloatConfig {
    public int layoutId;
    public int x, y;
    public ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
    public SidePattern sidePattern = SidePattern.DEFAULT;
    public OnFloatAnimator floatAnimator;
    public OnFloatCallbacks callbacks;

    public OnFloatAnimator getFloatAnimator() {
        return floatAnimator;
    }

    public SidePattern getSidePattern() {
        return sidePattern;
    }
}
