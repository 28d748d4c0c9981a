// Stand-in for XPopup (com.lxj.xpopup): a popup whose content (getImplLayoutId()) is placed next to
// the builder's atView (or touch point): below it, or above it when there is no room below or the
// builder asks for PopupPosition.Top; left-aligned with it, or centred on it when
// isCenterHorizontal is set; moved by offsetX / offsetY and kept on screen. x is the content.
// Q() gives content without a background of its own a rounded one; subclasses override it to keep
// theirs.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public boolean isShowUp;
    public View x;

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    public void addInnerContent() {
        super.addInnerContent();
        View content = getPopupImplView();
        x = content;
        if (content != null) {
            ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = Gravity.TOP | Gravity.START;
        }
    }

    /** Gives the content a rounded background when it has none. */
    public void Q() {
        View content = getPopupContentView();
        if (content != null && content.getBackground() == null && popupInfo != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(popupInfo.isDarkTheme ? Color.parseColor("#333333") : Color.WHITE);
            background.setCornerRadius(popupInfo.borderRadius);
            content.setBackground(background);
        }
    }

    @Override
    public void A() {
        Q();
    }

    @Override
    public void placeContent() {
        u();
    }

    /** Places the content beside the anchor. */
    @Override
    public void u() {
        View content = getPopupContentView();
        if (content == null || popupInfo == null || popupInfo.atView == null && popupInfo.touchPoint == null) return;
        Rect anchor;
        if (popupInfo.atView != null) {
            anchor = popupInfo.getAtViewRect();
        } else {
            anchor = new Rect((int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y,
                    (int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y);
        }
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        anchor.offset(-origin[0], -origin[1]);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        int widthSpec = getPopupWidth() > 0 ? MeasureSpec.makeMeasureSpec(getPopupWidth(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getMaxWidth() > 0 ? Math.min(getMaxWidth(), width) : width, MeasureSpec.AT_MOST);
        content.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        isShowUp = popupInfo.popupPosition == PopupPosition.Top
                || popupInfo.popupPosition != PopupPosition.Bottom && anchor.bottom + h + popupInfo.offsetY > height
                && anchor.top > height - anchor.bottom;
        float x = popupInfo.isCenterHorizontal ? anchor.centerX() - w / 2f + popupInfo.offsetX
                : anchor.left + popupInfo.offsetX;
        x = Math.max(0, Math.min(x, width - w));
        float y = isShowUp ? anchor.top - h - popupInfo.offsetY : anchor.bottom + popupInfo.offsetY;
        content.setTranslationX(x);
        content.setTranslationY(y);
    }
}
