// Stand-in for XPopup (com.lxj.xpopup): the show/dismiss animations a builder or popup can ask for.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    ScaleAlphaFromLeftTop,
    ScrollAlphaFromTop
}
