// Stand-in for XPopup (com.lxj.xpopup): a popup whose content (getImplLayoutId()) is placed at the
// builder's offsetX / offsetY from the top-left of the screen, or centred horizontally and moved by
// offsetX when isCenterHorizontal is set. The content is there from construction: callers look up
// its views before showing it (Phone2PhoneActivity.initSettingPop).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
        addInnerContent();
    }

    @Override
    public void addInnerContent() {
        super.addInnerContent();
        View content = getPopupImplView();
        if (content != null) {
            ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = Gravity.TOP | Gravity.START;
        }
    }

    @Override
    public void placeContent() {
        View content = getPopupContentView();
        if (content == null || popupInfo == null) return;
        int x = popupInfo.offsetX;
        if (popupInfo.isCenterHorizontal) {
            content.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            x = (getWidth() - content.getMeasuredWidth()) / 2 + popupInfo.offsetX;
        }
        content.setTranslationX(x);
        content.setTranslationY(popupInfo.offsetY);
    }

    @Override
    public void u() {
        placeContent();
    }
}
