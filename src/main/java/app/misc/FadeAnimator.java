/*
 * Fades a popup's content view by animating alpha to 0 or 1 over 500 ms with a fast-out-slow-in
 * curve; resetAlpha makes it fully transparent, so a following fadeIn starts from invisible.
 */
package app.misc;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.animator.PopupAnimator;

public class FadeAnimator extends PopupAnimator {
    @Override
    public void fadeOut() {
        contentView.animate()
                .alpha(0f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(500)
                .start();
    }
    @Override
    public void fadeIn() {
        contentView.animate()
                .alpha(1f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(500)
                .start();
    }
    @Override
    public void resetAlpha() {
        contentView.setAlpha(0f);
    }
}
