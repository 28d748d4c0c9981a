// Stand-in for XPopup (com.lxj.xpopup): an attached popup whose content (getImplLayoutId()) sits in
// a speech bubble (BubbleLayout) placed below or above the builder's atView, its arrow pointing at
// the anchor's centre. W / Y set the bubble and shadow colours, Z the shadow size, X / V the
// arrow's width and length, T the corner radius and U the arrow tip's radius (pixels).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import com.lxj.xpopup.R;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.widget.BubbleLayout;

public class BubbleAttachPopupView extends BasePopupView {
    public BubbleLayout bubbleContainer;

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubbleContainer = findViewById(R.id.bubbleContainer);
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout._xpopup_bubble_attach_popup_view;
    }

    @Override
    public void addInnerContent() {
        if (getImplLayoutId() != 0 && bubbleContainer.getChildCount() == 0) {
            bubbleContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bubbleContainer, false));
        }
    }

    @Override
    public View getPopupImplView() {
        return bubbleContainer.getChildCount() > 0 ? bubbleContainer.getChildAt(0) : null;
    }

    public BubbleAttachPopupView W(int color) {
        bubbleContainer.setBubbleColor(color);
        return this;
    }

    public BubbleAttachPopupView Y(int color) {
        bubbleContainer.setShadowColor(color);
        return this;
    }

    public BubbleAttachPopupView Z(int size) {
        bubbleContainer.setShadowRadius(size);
        return this;
    }

    public BubbleAttachPopupView X(int width) {
        bubbleContainer.setLookWidth(width);
        return this;
    }

    public BubbleAttachPopupView V(int length) {
        bubbleContainer.setLookLength(length);
        return this;
    }

    public BubbleAttachPopupView T(int radius) {
        bubbleContainer.setBubbleRadius(radius);
        return this;
    }

    public BubbleAttachPopupView U(int radius) {
        bubbleContainer.setArrowRadius(radius);
        return this;
    }

    @Override
    public void placeContent() {
        u();
    }

    /** Places the bubble beside the anchor and points its arrow at it. */
    @Override
    public void u() {
        if (popupInfo == null || popupInfo.atView == null && popupInfo.touchPoint == null) return;
        Rect anchor = popupInfo.atView != null ? popupInfo.getAtViewRect()
                : new Rect((int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y,
                (int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y);
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        anchor.offset(-origin[0], -origin[1]);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        bubbleContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        int w = bubbleContainer.getMeasuredWidth(), h = bubbleContainer.getMeasuredHeight();
        boolean up = popupInfo.popupPosition == PopupPosition.Top
                || popupInfo.popupPosition != PopupPosition.Bottom && anchor.bottom + h > height && anchor.top > height / 2;
        float x = popupInfo.isCenterHorizontal ? anchor.centerX() - w / 2f : anchor.centerX() > width / 2
                ? anchor.right - w + bubbleContainer.getShadowRadius() : anchor.left - bubbleContainer.getShadowRadius();
        x = Math.max(0, Math.min(x + popupInfo.offsetX, width - w));
        float y = up ? anchor.top - h - popupInfo.offsetY : anchor.bottom + popupInfo.offsetY;
        bubbleContainer.setLook(up ? BubbleLayout.Look.BOTTOM : BubbleLayout.Look.TOP);
        if (popupInfo.isCenterHorizontal) {
            bubbleContainer.setLookPositionCenter(true);
        } else {
            bubbleContainer.setLookPosition(Math.max(0, (int) (anchor.centerX() - x - bubbleContainer.mLookWidth / 2)));
        }
        bubbleContainer.setTranslationX(x);
        bubbleContainer.setTranslationY(y);
        bubbleContainer.invalidate();
    }
}
