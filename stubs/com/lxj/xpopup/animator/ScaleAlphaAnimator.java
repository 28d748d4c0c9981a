// Stand-in for XPopup (com.lxj.xpopup): shows a popup's content by scaling it up from a pivot
// (its centre, or its left-top corner) while fading it in, and dismisses it the reverse way.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class ScaleAlphaAnimator extends PopupAnimator {
    public ScaleAlphaAnimator(View contentView, int animationDuration, PopupAnimation popupAnimation) {
        super(contentView, animationDuration, popupAnimation);
    }

    @Override
    public void resetAlpha() {
        contentView.setAlpha(0f);
        contentView.setScaleX(0.85f);
        contentView.setScaleY(0.85f);
        contentView.post(() -> {
            if (popupAnimation == PopupAnimation.ScaleAlphaFromLeftTop) {
                contentView.setPivotX(0);
                contentView.setPivotY(0);
            } else {
                contentView.setPivotX(contentView.getMeasuredWidth() / 2f);
                contentView.setPivotY(contentView.getMeasuredHeight() / 2f);
            }
        });
    }

    @Override
    public void fadeIn() {
        contentView.post(() -> contentView.animate().alpha(1f).scaleX(1f).scaleY(1f)
                .setDuration(animationDuration).start());
    }

    @Override
    public void fadeOut() {
        contentView.animate().alpha(0f).scaleX(0.85f).scaleY(0.85f).setDuration(animationDuration).start();
    }
}
