// Stand-in for XPopup (com.lxj.xpopup): the entry point. XPopup.Builder collects a popup's options
// into a PopupInfo and hands it to the popup given to asCustom (or makes a loading or confirm
// popup); the popup's show() then shows it. Callers use several names for the same option, and
// short ones: F is atView, J borderRadius, m0 / n0 offsetX / offsetY, o0 popupAnimation, q0
// popupPosition, p0 popupHeight, r asCustom, r0 popupWidth, i0 maxWidth, j0 moveUpToKeyboard, t0
// setPopupCallback, M dismissOnBackPressed, N dismissOnTouchOutside, O enableDrag, S hasShadowBg,
// T hasStatusBar, V centerHorizontal, Z isDestroyOnDismiss, b0 isLightStatusBar, c0
// isRequestFocus and f0 isViewMode.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    /** The colour of the dimmed background behind popups. */
    public static int shadowBgColor = Color.parseColor("#7F000000");
    /** The corner radius popups get when the builder gives none. */
    public static int defaultRadius = 15;
    /** The last point the user touched, for popups shown at a touch point. */
    public static PointF lastTouchPoint;

    public static void setBackgroundColor(int color) {
        shadowBgColor = color;
    }

    public static void setRadius(int radius) {
        defaultRadius = radius;
    }

    public static class Builder {
        public final Context context;
        public final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
            borderRadius(defaultRadius);
        }

        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public Builder anchorTo(View view) {
            return atView(view);
        }

        public Builder F(View view) {
            return atView(view);
        }

        public Builder dismissOnBackPressed(Boolean value) {
            popupInfo.isDismissOnBackPressed = value;
            return this;
        }

        public Builder setDismissOnBackPressed(boolean value) {
            return dismissOnBackPressed(value);
        }

        public Builder M(boolean value) {
            return dismissOnBackPressed(value);
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            popupInfo.isDismissOnTouchOutside = value;
            return this;
        }

        public Builder setDismissOnTouchOutside(boolean value) {
            return dismissOnTouchOutside(value);
        }

        public Builder N(Boolean value) {
            return dismissOnTouchOutside(value);
        }

        /** Like Dialog.setCancelable: back press and touch outside both close the popup, or neither. */
        public Builder setCancelable(boolean value) {
            dismissOnBackPressed(value);
            return dismissOnTouchOutside(value);
        }

        public Builder autoDismiss(Boolean value) {
            popupInfo.autoDismiss = value;
            popupInfo.c = value;
            popupInfo.dismissOnConfirm = value;
            return this;
        }

        public Builder hasShadowBg(Boolean value) {
            popupInfo.hasShadowBg = value;
            popupInfo.d = value;
            return this;
        }

        public Builder setHasShadowBg(boolean value) {
            return hasShadowBg(value);
        }

        public Builder hasShadow(boolean value) {
            return hasShadowBg(value);
        }

        public Builder setHasShadow(boolean value) {
            return hasShadowBg(value);
        }

        public Builder shadowBackground(boolean value) {
            return hasShadowBg(value);
        }

        public Builder dimBackground(Boolean value) {
            return hasShadowBg(value);
        }

        public Builder S(Boolean value) {
            return hasShadowBg(value);
        }

        public Builder setHasBlurBg(boolean value) {
            popupInfo.hasBlurBg = value;
            popupInfo.e = value;
            return this;
        }

        public Builder hasStatusBar(boolean value) {
            popupInfo.hasStatusBar = value;
            return this;
        }

        public Builder setHasStatusBar(boolean value) {
            return hasStatusBar(value);
        }

        public Builder T(boolean value) {
            return hasStatusBar(value);
        }

        public Builder b0(boolean value) {
            popupInfo.isLightStatusBar = value;
            return this;
        }

        public Builder hasNavigationBar(boolean value) {
            popupInfo.hasNavigationBar = value;
            return this;
        }

        public Builder destroyOnDismiss(boolean value) {
            popupInfo.isDestroyOnDismiss = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            return destroyOnDismiss(value);
        }

        public Builder Z(boolean value) {
            return destroyOnDismiss(value);
        }

        public Builder requestFocus(boolean value) {
            popupInfo.isRequestFocus = value;
            return this;
        }

        public Builder isRequestFocus(boolean value) {
            return requestFocus(value);
        }

        public Builder setFocusable(boolean value) {
            return requestFocus(value);
        }

        public Builder c0(boolean value) {
            return requestFocus(value);
        }

        public Builder autoFocusEditText(boolean value) {
            popupInfo.autoFocusEditText = value;
            return this;
        }

        public Builder moveUpToKeyboard(Boolean value) {
            popupInfo.isMoveUpToKeyboard = value;
            return this;
        }

        public Builder j0(boolean value) {
            return moveUpToKeyboard(value);
        }

        public Builder enableDrag(boolean value) {
            popupInfo.enableDrag = value;
            return this;
        }

        public Builder O(boolean value) {
            return enableDrag(value);
        }

        public Builder isViewMode(boolean value) {
            popupInfo.isViewMode = value;
            return this;
        }

        public Builder viewMode(boolean value) {
            return isViewMode(value);
        }

        public Builder f0(boolean value) {
            return isViewMode(value);
        }

        public Builder isClickThrough(boolean value) {
            popupInfo.isClickThrough = value;
            return this;
        }

        public Builder isTouchThrough(boolean value) {
            popupInfo.isTouchThrough = value;
            return this;
        }

        public Builder centerHorizontal(boolean value) {
            popupInfo.isCenterHorizontal = value;
            return this;
        }

        public Builder V(boolean value) {
            return centerHorizontal(value);
        }

        public Builder hasArrow(boolean value) {
            popupInfo.hasArrow = value;
            return this;
        }

        public Builder setDarkMode(boolean value) {
            popupInfo.isDarkTheme = value;
            popupInfo.G = value;
            return this;
        }

        public Builder maxWidth(int value) {
            popupInfo.maxWidth = value;
            popupInfo.j = value;
            return this;
        }

        public Builder i0(int value) {
            return maxWidth(value);
        }

        public Builder maxHeight(int value) {
            popupInfo.maxHeight = value;
            return this;
        }

        public Builder popupWidth(int value) {
            popupInfo.popupWidth = value;
            return this;
        }

        public Builder r0(int value) {
            return popupWidth(value);
        }

        public Builder popupHeight(int value) {
            popupInfo.popupHeight = value;
            return this;
        }

        public Builder p0(int value) {
            return popupHeight(value);
        }

        public Builder offsetX(int value) {
            popupInfo.offsetX = value;
            return this;
        }

        public Builder setOffsetX(int value) {
            return offsetX(value);
        }

        public Builder m0(int value) {
            return offsetX(value);
        }

        public Builder offsetY(int value) {
            popupInfo.offsetY = value;
            return this;
        }

        public Builder setOffsetY(int value) {
            return offsetY(value);
        }

        public Builder n0(int value) {
            return offsetY(value);
        }

        public Builder position(PopupPosition position) {
            popupInfo.popupPosition = position;
            return this;
        }

        public Builder q0(PopupPosition position) {
            return position(position);
        }

        public Builder borderRadius(float radius) {
            popupInfo.borderRadius = radius;
            popupInfo.n = radius;
            return this;
        }

        public Builder cornerRadius(int radius) {
            return borderRadius(radius);
        }

        public Builder radius(int radius) {
            return borderRadius(radius);
        }

        public Builder setRadius(float radius) {
            return borderRadius(radius);
        }

        public Builder J(float radius) {
            return borderRadius(radius);
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupInfo.popupAnimation = animation;
            return this;
        }

        public Builder animation(PopupAnimation animation) {
            return popupAnimation(animation);
        }

        public Builder o0(PopupAnimation animation) {
            return popupAnimation(animation);
        }

        public Builder animationDuration(int duration) {
            popupInfo.animationDuration = duration;
            return this;
        }

        public Builder setPopupAnimator(PopupAnimator animator) {
            popupInfo.customAnimator = animator;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        public Builder setPopupListener(XPopupCallback callback) {
            return setPopupCallback(callback);
        }

        public Builder setListener(XPopupCallback callback) {
            return setPopupCallback(callback);
        }

        public Builder setOnDismissListener(XPopupCallback callback) {
            return setPopupCallback(callback);
        }

        public Builder t0(XPopupCallback callback) {
            return setPopupCallback(callback);
        }

        /** Gives the options to the popup and returns it, ready for show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setPopupInfo(popupInfo);
            return popupView;
        }

        public BasePopupView r(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public BasePopupView asPopup(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public BasePopupView withContent(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public BasePopupView withPopup(BasePopupView popupView) {
            return asCustom(popupView);
        }

        /** A centred spinner with the message. */
        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popupView = new LoadingPopupView(context, 0);
            popupView.setTitle(title);
            asCustom(popupView);
            return popupView;
        }

        /** A centred title / message with cancel and confirm buttons; confirm calls the listener. */
        public ConfirmPopupView confirmDialog(CharSequence title, CharSequence content, OnConfirmListener listener) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, title, content, listener);
            asCustom(popupView);
            return popupView;
        }
    }
}
