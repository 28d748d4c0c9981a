// Stand-in for XPopup (com.lxj.xpopup): called with the position of a long-pressed image in an
// ImageViewerPopupView.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnImageViewerLongPressListener {
    void a(ImageViewerPopupView popupView, int position);
}
