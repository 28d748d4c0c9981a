// Stand-in for XPopup (com.lxj.xpopup): base of the show/dismiss animations of a popup's content.
// resetAlpha() prepares the view, fadeIn() runs the show animation and fadeOut() the dismiss one
// (b() is the name some callers use for the show animation).
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    public View contentView;
    public int animationDuration = 300;
    public PopupAnimation popupAnimation;

    public PopupAnimator() {
    }

    public PopupAnimator(View contentView, int animationDuration) {
        this(contentView, animationDuration, null);
    }

    public PopupAnimator(View contentView, int animationDuration, PopupAnimation popupAnimation) {
        this.contentView = contentView;
        this.animationDuration = animationDuration;
        this.popupAnimation = popupAnimation;
    }

    /** Puts the view in its state before the show animation. */
    public abstract void resetAlpha();

    /** Animates the view in. */
    public abstract void fadeIn();

    /** Animates the view out. */
    public abstract void fadeOut();

    public void animateShow() {
        fadeIn();
    }

    public void b() {
        fadeIn();
    }

    public int getDuration() {
        return animationDuration;
    }
}
