/*
 * Animates a view's Y translation so it moves out of a region ignoreWidth wide, or back to 0. The
 * static slide only forwards to Companion.slide, which checks shouldSlide before sliding in.
 */
package control.keyboard;

import android.animation.ObjectAnimator;
import android.view.View;

import app.prefs.DpUtil;
import com.blankj.utilcode.util.ScreenUtils;

public final class ViewSlideAnimator {
    public static final Companion Companion = new Companion();

    public static void slide(boolean isPlayLeft, View view, boolean isShow, int width, float ignoreWidth) {
        Companion.slide(isPlayLeft, view, isShow, width, ignoreWidth);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Showing animates translationY from getTranslationY() to endY over 200 ms, and only when
         * shouldSlide allows it. Hiding animates back to 0 and is skipped when the view is already
         * there.
         */
        public final void slide(boolean isPlayLeft, View view, boolean isShow, int width, float ignoreWidth) {
            float endY;
            if (view == null) {
                return;
            }
            if (isShow) {
                if (!shouldSlide(isPlayLeft, width, ignoreWidth)) {
                    return;
                }
                if (isPlayLeft) {
                    // endY is negative here because shouldSlide required the margin to be below
                    // ignoreWidth: screen 1080, width 800 and ignoreWidth 200 give 140 - 200 =
                    // -60. When its size exceeds width, adding the excess caps it at -width, so
                    // -1000 with width 800 becomes -800.
                    endY = ((ScreenUtils.getScreenWidth() - width) / 2) - ignoreWidth;
                    if (Math.abs(endY) > width) {
                        endY += Math.abs(endY) - width;
                    }
                } else {
                    float subView = ((ScreenUtils.getScreenWidth() - ignoreWidth));
                    // shouldSlide ensures width exceeds subView, so endY is negative; if its size
                    // goes past width, the 50 dp margin is replaced by 20 dp.
                    endY = -(width - subView + DpUtil.dpToPx(50.0F));
                    if (Math.abs(endY) > width) {
                        endY = -((width - subView) + DpUtil.dpToPx(20.0F));
                    }
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), endY);
                animator.setDuration(200);
                animator.start();
            } else {
                if (view.getTranslationY() == 0f) {
                    return;
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
                animator.setDuration(200);
                animator.start();
            }

        }

        public final boolean shouldSlide(boolean isPlayLeft, int width, float ignoreWidth) {
            if (isPlayLeft) {
                // On the left, the centred view's side margin in whole pixels must be narrower
                // than ignoreWidth; on the other side, the view must be wider than the screen
                // minus ignoreWidth.
                return (ScreenUtils.getScreenWidth() - width) / 2 < ignoreWidth;
            }
            return width > ScreenUtils.getScreenWidth() - ignoreWidth;
        }
    }
}
