// Stand-in for XPopup (com.lxj.xpopup): listener for a popup's lifecycle. Every method has an empty
// default. Some callers implement it under short names: f is called when the popup has shown,
// e on back press (true consumes it), c when the keyboard height changes; a, b, d, g, h and i are
// accepted, and called at creation, before show, after dismiss, on drag, before dismiss and on a
// touch outside.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    default void onCreated(BasePopupView popupView) {
    }

    default void beforeShow(BasePopupView popupView) {
    }

    default void onShow(BasePopupView popupView) {
    }

    default void beforeDismiss(BasePopupView popupView) {
    }

    default void onDismiss(BasePopupView popupView) {
    }

    default boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    default void onClickOutside(BasePopupView popupView) {
    }

    default void a(BasePopupView popupView) {
    }

    default void b(BasePopupView popupView) {
    }

    default void c(BasePopupView popupView, int height) {
    }

    default void d(BasePopupView popupView) {
    }

    default boolean e(BasePopupView popupView) {
        return false;
    }

    default void f(BasePopupView popupView) {
    }

    default void g(BasePopupView popupView, int value, float fraction, boolean upOrLeft) {
    }

    default void h(BasePopupView popupView) {
    }

    default void i(BasePopupView popupView) {
    }
}
