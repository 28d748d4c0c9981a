package com.prinono.cloud.core.control.keyboard;

import com.prinono.cloud.core.control.keyboard.gesture.GestureListeners;

import gesture.motion.ScrollEvent;

/**
 * Multi-finger gestures of the Windows preview: two fingers scroll along the direction they
 * started in (fed to the controller's GestureDispatcher), three fingers swiping sideways send
 * Ctrl+Alt+Left/Right when they lift.
 */
public class WindowsKeyboardScrollCallback implements GestureListeners.ScrollCallback {

    public final WindowsKeyboardController controller;

    public WindowsKeyboardScrollCallback(WindowsKeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onGestureStart(ScrollEvent event) {
        if (event.pointerCount == 2) {
            controller.scrollState = event.direction;
            controller.scrollEnabled = true;
            controller.gestureHandler.onScrollBegin(lastX(event), lastY(event));
            return true;
        }
        if (event.pointerCount == 3) {
            controller.markPendingRelease();
            return true;
        }
        return false;
    }

    @Override
    public boolean onGestureChange(ScrollEvent event) {
        if (event.pointerCount == 2) {
            controller.gestureHandler.addPoint(lastX(event), lastY(event));
            return true;
        }
        return event.pointerCount == 3;
    }

    @Override
    public boolean onGestureEnd(ScrollEvent event) {
        if (event.pointerCount == 2) {
            controller.scrollEnabled = false;
            controller.scrollState = 0;
            controller.gestureHandler.onScrollEnd();
            return true;
        }
        if (event.pointerCount == 3) {
            controller.handleScale(event);
            controller.sendRelease();
            return true;
        }
        return false;
    }

    private static float lastX(ScrollEvent event) {
        return event.endEvent != null ? event.endEvent.getX() : event.startEvent != null ? event.startEvent.getX() : 0f;
    }

    private static float lastY(ScrollEvent event) {
        return event.endEvent != null ? event.endEvent.getY() : event.startEvent != null ? event.startEvent.getY() : 0f;
    }
}
