// Stand-in for XPopup (com.lxj.xpopup): shows a popup's content by unrolling it downwards from its
// top edge (ScrollAlphaFromTop) while fading it in, and dismisses it the reverse way.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class ScrollScaleAnimator extends PopupAnimator {
    public ScrollScaleAnimator(View contentView, int animationDuration, PopupAnimation popupAnimation) {
        super(contentView, animationDuration, popupAnimation);
    }

    @Override
    public void resetAlpha() {
        contentView.setAlpha(0f);
        contentView.setPivotX(0);
        contentView.setPivotY(0);
        contentView.setScaleY(0f);
    }

    @Override
    public void fadeIn() {
        contentView.animate().alpha(1f).scaleY(1f).setDuration(animationDuration).start();
    }

    @Override
    public void fadeOut() {
        contentView.animate().alpha(0f).scaleY(0f).setDuration(animationDuration).start();
    }
}
