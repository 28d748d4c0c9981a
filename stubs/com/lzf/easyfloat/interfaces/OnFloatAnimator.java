// Stand-in for EasyFloat (com.lzf.easyfloat), its float animator (OnFloatAnimator): makes the
// animator that brings a float window in (b) and the one that takes it out (a).
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.SidePattern;

public interface OnFloatAnimator {
    Animator b(View view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern);

    Animator a(View view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern);
}
