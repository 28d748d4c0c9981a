// Stand-in for XPopup (com.lxj.xpopup): the options of one popup, filled by XPopup.Builder and read
// by the popup when it shows. Some callers read options under short names; the builder keeps those
// in step: j is maxWidth, n is borderRadius, c is autoDismiss, d is hasShadowBg, e is hasBlurBg, and G is isDarkTheme. L, off by
// default, asks to keep the soft keyboard when the popup goes.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean c = true;
    public boolean hasShadowBg = true;
    public boolean d = true;
    public boolean hasBlurBg = false;
    public boolean e = false;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isRequestFocus = true;
    public boolean autoFocusEditText = true;
    public boolean L = false;
    public boolean isMoveUpToKeyboard = true;
    public boolean enableDrag = true;
    public boolean isViewMode = false;
    public boolean isClickThrough = false;
    public boolean isTouchThrough = false;
    public boolean isCenterHorizontal = false;
    public boolean positionByCenter = false;
    public boolean isDarkTheme = false;
    public boolean G = false;
    public boolean hasArrow = true;
    public boolean isLightStatusBar = false;
    public boolean dismissOnConfirm = true;

    public View atView;
    public PointF touchPoint;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public PopupAnimator customAnimator;
    public XPopupCallback xPopupCallback;

    public int maxWidth;
    public int j;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    public int offsetX;
    public int offsetY;
    public int animationDuration = -1;
    public float borderRadius = 15;
    public float n = 15;

    /** The anchor view's bounds on the screen. */
    public Rect getAtViewRect() {
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + atView.getMeasuredWidth(),
                location[1] + atView.getMeasuredHeight());
    }
}
