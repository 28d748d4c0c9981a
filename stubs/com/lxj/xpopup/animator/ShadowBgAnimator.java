// Stand-in for XPopup (com.lxj.xpopup): fades the dimmed background behind a popup in and out,
// in the colour set by XPopup.setBackgroundColor.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.XPopup;

public class ShadowBgAnimator extends PopupAnimator {
    public int shadowColor = XPopup.shadowBgColor;

    public ShadowBgAnimator(View target, int animationDuration) {
        super(target, animationDuration);
    }

    @Override
    public void resetAlpha() {
        contentView.setBackgroundColor(shadowColor);
        if (contentView.getBackground() != null) contentView.getBackground().setAlpha(0);
    }

    @Override
    public void fadeIn() {
        animateTo(255);
    }

    @Override
    public void fadeOut() {
        animateTo(0);
    }

    private void animateTo(int to) {
        if (contentView.getBackground() == null) return;
        int from = contentView.getBackground().getAlpha();
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(a -> {
            if (contentView.getBackground() != null) {
                contentView.getBackground().setAlpha((Integer) a.getAnimatedValue());
            }
        });
        animator.setDuration(animationDuration).start();
    }
}
