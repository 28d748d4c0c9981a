/*
 * Abstract XPopup popup that puts a subclass's content inside a BubbleLayout and places it next to
 * either a touch point or an anchor view rectangle, both taken from a_5. A() and u() wait for the
 * content to be measured through ViewUtils.runAfterMeasure and then call updateBubblePosition.
 * That method picks the side, shrinks the content to the space left, then in a posted runnable
 * computes popupX/popupY, points the arrow and applies the translation. finishPositioning then
 * runs z, v and s. The style setters return this so calls can be chained.
 */
package com.prinono.cloud.view.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.media.ViewUtils;
import app.prefs.DpUtil;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.widget.BubbleLayout;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;

public abstract class BubbleAttachPopupView2 extends BasePopupView {
    /**
     * Found in the constructor from the inner layout; inflateContent adds the subclass view into
     * it.
     */
    public BubbleLayout bubbleLayout;
    /**
     * Copied from a_5 in A(); offsetX shifts the bubble sideways and offsetY moves it away from
     * the anchor.
     */
    public int offsetY = 0, offsetX = 0;
    /**
     * Translation in pixels set on the content view once positioning finishes.
     */
    public float popupX = 0, popupY = 0;
    /**
     * Starts as the full screen height; updateBubblePosition reassigns it to screen height minus
     * margin.
     */
    public float screenHeight = ViewUtils.getScreenHeight(getContext());

    /**
     * 10dp gap kept from the screen edges when the content size is capped.
     */
    public int margin = DpUtil.dp2px(getContext(), 10);

    /**
     * True when the anchor x lies in the right half of the window; the bubble then aligns its
     * right edge to the anchor.
     */
    public boolean isAtRight;
    public float touchCenterY = 0;// 僅在 isShowAbove 使用
    /**
     * True when placing the bubble below would overflow screenHeight; isShowAbove reads it.
     */
    public boolean isAtTop;

    public BubbleAttachPopupView2(@NonNull Context context) {
        super(context);
        bubbleLayout = (BubbleLayout) findViewById(R.id.bubbleContainer);
    }

    public void inflateContent() {
        // Inflated with attachToRoot false, then added explicitly into bubbleLayout.
        View contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bubbleLayout, false);
        bubbleLayout.addView(contentView);
    }

    @Override
    public void A() {
        super.A();
        // The child-count check stops the content from being added twice when A() runs again.
        if (bubbleLayout.getChildCount() == 0) inflateContent();
        // A touch point or an anchor view is required; without either, no position can be
        // computed.
        if (a_5.atView == null && a_5.touchPoint == null) {
            throw new IllegalArgumentException("atView() or watchView() must be called for BubbleAttachPopupView before show()！");
        }
        // Elevation is 10dp and the shadow radius is reset to 0 here, so later setShadowRadius
        // calls decide the final shadow.
        bubbleLayout.setElevation(DpUtil.dp2px(getContext(), 10));
        bubbleLayout.setShadowRadius(DpUtil.dp2px(getContext(), 0));
        offsetY = a_5.offsetY;
        offsetX = a_5.offsetX;
        // Positioning needs measured sizes, so it waits until the content has been measured
        // against the max and popup dimensions.
        ViewUtils.runAfterMeasure((ViewGroup) getPopupContentView(), getMaxWidth(), getMaxHeight(), getPopupWidth(), getPopupHeight(), new Runnable() {
            @Override
            public void run() {
                updateBubblePosition();
            }
        });
    }

    @Override
    public void u() {
        super.u();
        // Recomputes the position the same way A() does once the content is measured again.
        ViewUtils.runAfterMeasure((ViewGroup) getPopupContentView(), getMaxWidth(), getMaxHeight(), getPopupWidth(), getPopupHeight(), new Runnable() {
            @Override
            public void run() {
                updateBubblePosition();
            }
        });
    }

    public void updateBubblePosition() {
        if (a_5 == null) return;

        // 限制 bubbleLayout 不超过屏幕高度
        screenHeight = ViewUtils.getScreenHeight(getContext()) - this.margin;

        // 表示手动指定了点击的点的位置
        if (a_5.touchPoint != null) {
            // The last recorded global touch point takes the place of the stored touch point when
            // one exists.
            if (XPopup.lastTouchPoint != null) {
                a_5.touchPoint = XPopup.lastTouchPoint;
            }
            // Shifts x by the activity content's left offset so that it matches the content view's
            // coordinates.
            if (getActivityContentLeft() != 0) {
                a_5.touchPoint.x -= getActivityContentLeft();
            }

            touchCenterY = a_5.touchPoint.y;
            // Opens above only if it would overflow and the touch is in the lower half. Example:
            // screen 2000, margin 30 gives screenHeight 1970; touch y 1500 with content 600 gives
            // 2100 > 1970 and 1500 > 1000, so the result is true.
            isAtTop = a_5.touchPoint.y + getPopupContentView().getMeasuredHeight() > screenHeight
                    && a_5.touchPoint.y > ViewUtils.getScreenHeight(getContext()) / 2f;
            isAtRight = a_5.touchPoint.x > ViewUtils.getWindowWidth(getContext()) / 2f;
            // 应用最大高度
            ViewGroup.LayoutParams params = getPopupContentView().getLayoutParams();
            // Space left on the chosen side. Example: shown below, screen 2000, touch y 1500,
            // margin 30 gives maxHeight 470.
            int maxHeight = (int) ((isShowAbove() ? a_5.touchPoint.y - getStatusBarHeight() : ViewUtils.getScreenHeight(getContext()) - a_5.touchPoint.y) - margin);
            int maxWidth = (int) ((isAtRight ? a_5.touchPoint.x : ViewUtils.getWindowWidth(getContext()) - a_5.touchPoint.x) - margin);
            // Layout params only ever shrink here; content that already fits keeps its size.
            if (getPopupContentView().getMeasuredHeight() > maxHeight) params.height = maxHeight;
            if (getPopupContentView().getMeasuredWidth() > maxWidth) params.width = maxWidth;
            getPopupContentView().setLayoutParams(params);
            // Posted so the new layout params are measured before the measured sizes are read.
            getPopupContentView().post(new Runnable() {
                @Override
                public void run() {
                    // a_5 may be gone by the time the runnable runs, so it stops early.
                    if (a_5 == null) return;
                    if (a_5.isCenterHorizontal) {
                        // Centres the bubble on the touch. Example: x 500, offsetX 0, width 200
                        // gives popupX 400.
                        popupX = a_5.touchPoint.x + offsetX - getPopupContentView().getMeasuredWidth() / 2f;
                    } else {
                        // When not centred, a right-side touch puts the bubble's right edge at the
                        // touch x, shifted right by the shadow radius. A left-side touch puts its
                        // left edge there, shifted left by the shadow radius.
                        if (isAtRight) {
                            popupX = a_5.touchPoint.x + offsetX - getPopupContentView().getMeasuredWidth() + bubbleLayout.getShadowRadius();
                        } else {
                            popupX = a_5.touchPoint.x + offsetX - bubbleLayout.getShadowRadius();
                        }
                    }

                    if (isShowAbove()) {
                        // Above: the bubble's bottom sits offsetY above the touch; below: its top
                        // sits offsetY under the touch.
                        popupY = a_5.touchPoint.y - getPopupContentView().getMeasuredHeight() - offsetY;
                    } else {
                        popupY = a_5.touchPoint.y + offsetY;
                    }

                    // 指定气泡尖尖的位置
                    if (a_5.isCenterHorizontal) {
                        // In this branch, centring sets only the arrow position and leaves the
                        // arrow direction unchanged.
                        bubbleLayout.setLookPositionCenter(true);
                    } else {
                        if (isShowAbove()) {
                            bubbleLayout.setLook(BubbleLayout.Look.BOTTOM);
                        } else {
                            bubbleLayout.setLook(BubbleLayout.Look.TOP);
                        }
                    }
                    // The arrow sits under the touch x, measured from the bubble's left edge,
                    // minus half the arrow width, and is clamped at 0. Example: touch 500, popupX
                    // 400, offsetX 0, look width 16 gives 92.
                    bubbleLayout.setLookPosition(Math.max(0, (int) (a_5.touchPoint.x - offsetX - popupX - bubbleLayout.mLookWidth / 2)));
                    bubbleLayout.invalidate();

                    getPopupContentView().setTranslationX(popupX);
                    getPopupContentView().setTranslationY(popupY);
                    finishPositioning();
                }
            });

            // atView
        } else {
            // Both edges shift by the same amount so the rectangle's width is kept.
            Rect rect = a_5.getAtViewRect();
            // x、y是atView的中心点
            if (getActivityContentLeft() != 0) {
                rect.left -= getActivityContentLeft();
                rect.right -= getActivityContentLeft();
            }
            int x = (rect.left + rect.right) / 2;
            touchCenterY = (rect.top + rect.bottom) / 2f;
            // Unlike the touch branch, the anchor case checks only overflow, with no half-screen
            // test.
            isAtTop = rect.bottom + getPopupContentView().getMeasuredHeight() > screenHeight;
            isAtRight = x > ViewUtils.getWindowWidth(getContext()) / 2;
            // 应用最大高度
            ViewGroup.LayoutParams params = getPopupContentView().getLayoutParams();
            // Example: shown above, rect.top 900, status bar 60, margin 30 gives maxHeight 810.
            int maxHeight = (isShowAbove() ? rect.top - getStatusBarHeight() : ViewUtils.getScreenHeight(getContext()) - rect.bottom) - margin;
            // Right side: space from the window's left edge to rect.right; left side: space from
            // rect.left to the window's right edge, each minus margin.
            int maxWidth = (isAtRight ? rect.right : ViewUtils.getWindowWidth(getContext()) - rect.left) - margin;
            if (getPopupContentView().getMeasuredHeight() > maxHeight) params.height = maxHeight;
            if (getPopupContentView().getMeasuredWidth() > maxWidth) params.width = maxWidth;
            getPopupContentView().setLayoutParams(params);
            getPopupContentView().post(new Runnable() {
                @Override
                public void run() {
                    if (a_5 == null) return;
                    if (a_5.isCenterHorizontal) {
                        popupX = (rect.left + rect.right) / 2f + offsetX - getPopupContentView().getMeasuredWidth() / 2f;
                    } else {
                        if (isAtRight) {
                            // Aligns the bubble's right edge with the anchor's right edge, widened
                            // by the shadow radius.
                            popupX = rect.right + offsetX - getPopupContentView().getMeasuredWidth() + bubbleLayout.getShadowRadius();
                        } else {
                            popupX = rect.left + offsetX - bubbleLayout.getShadowRadius();
                        }
                    }

                    if (isShowAbove()) {
                        popupY = rect.top - getPopupContentView().getMeasuredHeight() - offsetY;
                    } else {
                        popupY = rect.bottom + offsetY;
                    }

                    // 指定气泡尖尖的位置
                    if (isShowAbove()) {
                        bubbleLayout.setLook(BubbleLayout.Look.BOTTOM);
                    } else {
                        bubbleLayout.setLook(BubbleLayout.Look.TOP);
                    }
                    if (a_5.isCenterHorizontal) {
                        bubbleLayout.setLookPositionCenter(true);
                    } else {
                        // rect.right − width/2 is the anchor's centre x (integer division), so the
                        // arrow points at the middle of the anchor.
                        bubbleLayout.setLookPosition(Math.max(0, (int) (rect.right - rect.width() / 2 - popupX - bubbleLayout.mLookWidth / 2)));
                    }
                    bubbleLayout.invalidate();

                    getPopupContentView().setTranslationX(popupX);
                    getPopupContentView().setTranslationY(popupY);
                    finishPositioning();
                }
            });
        }
    }

    // 完成定位
    public void finishPositioning() {
        // Called at the end of each posted runnable, after the translation is applied.
        z();
        v();
        s();
    }

    public boolean isShowAbove() {
        // With positionByCenter set, the bubble opens above when the centre y is in the lower half
        // of the screen. Otherwise it opens above when isAtTop or Top is requested, and an
        // explicit Bottom overrides both.
        return a_5.positionByCenter ? touchCenterY > ViewUtils.getScreenHeight(getContext()) / 2 : (isAtTop || a_5.popupPosition == PopupPosition.Top) && a_5.popupPosition != PopupPosition.Bottom;
    }

    // 设置尖尖的长度
    public BubbleAttachPopupView2 setBubbleLookLength(int dp) {
        bubbleLayout.setLookLength(dp);
        bubbleLayout.invalidate();
        return this;
    }

    // 设置尖尖尖端的圆角
    public BubbleAttachPopupView2 setBubbleArrowRadius(int dp) {
        bubbleLayout.setArrowRadius(dp);
        bubbleLayout.invalidate();
        return this;
    }

    // 设置三角尖的宽度
    public BubbleAttachPopupView2 setBubbleLookWidth(int dp) {
        bubbleLayout.setLookWidth(dp);
        bubbleLayout.invalidate();
        return this;
    }

    /**
     * Like every style setter here, this writes to bubbleLayout and invalidates it so the change
     * is drawn, then returns this.
     */
    public BubbleAttachPopupView2 setBubbleColor(int color) {
        bubbleLayout.setBubbleColor(color);
        bubbleLayout.invalidate();
        return this;
    }

    public BubbleAttachPopupView2 setBubbleRadius(int radius) {
        bubbleLayout.setBubbleRadius(radius);
        bubbleLayout.invalidate();
        return this;
    }


    public BubbleAttachPopupView2 setShadowColor(int shadowColor) {
        bubbleLayout.setShadowColor(shadowColor);
        bubbleLayout.invalidate();
        return this;
    }

    public BubbleAttachPopupView2 setShadowRadius(int dp) {
        bubbleLayout.setShadowRadius(dp);
        bubbleLayout.invalidate();
        return this;
    }

    @Override
    public final int getInnerLayoutId() {
        // Final so that subclasses provide content only through getImplLayoutId, which
        // inflateContent loads.
        return R.layout._xpopup_bubble_attach_popup_view;
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return new ScaleAlphaAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
    }
}
