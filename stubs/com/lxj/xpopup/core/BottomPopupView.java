// Stand-in for XPopup (com.lxj.xpopup): a popup whose content (getImplLayoutId()) sits at the
// bottom of the screen and slides up into view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    public void addInnerContent() {
        super.addInnerContent();
        View content = getPopupImplView();
        if (content != null) {
            ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        if (popupInfo == null || popupInfo.popupAnimation != null) return super.getPopupAnimator();
        return new PopupAnimator(getPopupContentView(), getAnimationDuration()) {
            @Override
            public void resetAlpha() {
                contentView.setTranslationY(contentView.getResources().getDisplayMetrics().heightPixels);
            }

            @Override
            public void fadeIn() {
                contentView.animate().translationY(0).setDuration(animationDuration).start();
            }

            @Override
            public void fadeOut() {
                contentView.animate().translationY(contentView.getHeight()).setDuration(animationDuration).start();
            }
        };
    }
}
