// Stand-in for XPopup (com.lxj.xpopup): a popup whose content (getImplLayoutId()) fills the whole
// screen, without a dimmed background of its own. contentView (or w) is the inflated content.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public View contentView;
    public View w;

    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    public void addInnerContent() {
        super.addInnerContent();
        contentView = getPopupImplView();
        w = contentView;
        if (contentView != null) {
            contentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void z() {
        if (popupInfo != null) popupInfo.hasShadowBg = false;
        super.z();
    }
}
