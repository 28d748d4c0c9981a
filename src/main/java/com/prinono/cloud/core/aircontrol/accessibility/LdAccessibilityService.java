package com.prinono.cloud.core.aircontrol.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.prinono.cloud.core.aircontrol.accessibility.bean.KeyWordInfo;
import com.prinono.cloud.core.aircontrol.accessibility.bean.VirtuallyScreenState;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The accessibility service of "let this phone be controlled": it keeps the remote power-on
 * permission (isInputFocused), shows the privacy cover ("virtual screen") over the phone's own
 * screen, and taps the system prompts listed by startAutoUsb (e.g. the USB debugging dialog).
 */
public class LdAccessibilityService extends AccessibilityService {

    private static volatile LdAccessibilityService instance;

    private boolean inputFocused;
    private View floatView;
    private final WindowManager.LayoutParams floatParams = new WindowManager.LayoutParams();
    /** Keyword to clicks still to do. */
    private final Map<String, Integer> autoClicks = new LinkedHashMap<>();

    public static LdAccessibilityService getInstance() {
        return instance;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        hideFloatView();
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        hideFloatView();
        instance = null;
        super.onDestroy();
    }

    public boolean isInputFocused() {
        return inputFocused;
    }

    public void setInputFocused(boolean inputFocused) {
        this.inputFocused = inputFocused;
    }

    public boolean isFloatViewVisible() {
        return floatView != null;
    }

    /** OFF while the privacy cover hides the phone's own screen. */
    public VirtuallyScreenState getScreenState() {
        return floatView != null ? VirtuallyScreenState.OFF : VirtuallyScreenState.ON;
    }

    /** Shows the full-width black cover (once) and moves its top edge to y. */
    public void dragFloatView(int x, int y) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        floatParams.x = x;
        floatParams.y = y;
        if (floatView == null) {
            floatParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            floatParams.format = PixelFormat.OPAQUE;
            floatParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            floatParams.gravity = Gravity.TOP | Gravity.START;
            floatParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            floatParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            floatView = new View(this);
            floatView.setBackgroundColor(Color.BLACK);
            wm.addView(floatView, floatParams);
        } else {
            wm.updateViewLayout(floatView, floatParams);
        }
    }

    public void hideFloatView() {
        if (floatView != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(floatView);
            floatView = null;
        }
    }

    /** From now on, each listed keyword is tapped when it shows up, clickCount times at most. */
    public void startAutoUsb(List<KeyWordInfo> keywords) {
        synchronized (autoClicks) {
            for (KeyWordInfo info : keywords) {
                autoClicks.put(info.getKeyword(), info.getClickCount());
            }
        }
        clickKeywords();
    }

    /** Stops tapping the listed keywords. */
    public void stopAutoUsb(List<KeyWordInfo> keywords) {
        synchronized (autoClicks) {
            for (KeyWordInfo info : keywords) {
                autoClicks.remove(info.getKeyword());
            }
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        int type = event.getEventType();
        if (type == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || type == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
            clickKeywords();
        }
    }

    private void clickKeywords() {
        synchronized (autoClicks) {
            if (autoClicks.isEmpty()) {
                return;
            }
            AccessibilityNodeInfo root = getRootInActiveWindow();
            if (root == null) {
                return;
            }
            for (Map.Entry<String, Integer> entry : new LinkedHashMap<>(autoClicks).entrySet()) {
                for (AccessibilityNodeInfo node : root.findAccessibilityNodeInfosByText(entry.getKey())) {
                    AccessibilityNodeInfo target = node;
                    while (target != null && !target.isClickable()) {
                        target = target.getParent();
                    }
                    if (target != null && target.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                        int left = entry.getValue() - 1;
                        if (left <= 0) {
                            autoClicks.remove(entry.getKey());
                        } else {
                            autoClicks.put(entry.getKey(), left);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onInterrupt() {
    }
}
