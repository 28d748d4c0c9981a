// Stand-in for XPopup (com.lxj.xpopup): a popup whose content (getImplLayoutId(), or the layout in
// bindLayoutId / w) sits in the middle of the screen, at most 80% of the screen wide unless the
// builder gives maxWidth. contentView (or y) is the inflated content.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    public View contentView;
    public View y;
    public int bindLayoutId;
    public int w;

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    public void addInnerContent() {
        super.addInnerContent();
        contentView = getPopupImplView();
        y = contentView;
        if (contentView != null) {
            ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = Gravity.CENTER;
        }
    }

    @Override
    public int getImplLayoutId() {
        return bindLayoutId != 0 ? bindLayoutId : w;
    }

    @Override
    public int getMaxWidth() {
        if (popupInfo == null) return 0;
        return popupInfo.maxWidth == 0 ? (int) (XPopupUtils.getScreenWidth(getContext()) * 0.8f) : popupInfo.maxWidth;
    }
}
