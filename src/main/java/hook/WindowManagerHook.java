package hook;

import android.os.IInterface;
import android.view.IRotationWatcher;

import java.lang.reflect.Method;

/**
 * Watches display rotation through the system window manager (IWindowManager.watchRotation).
 * hookWindow answers the current rotation (0..3), or -1 when the window manager can't be reached.
 */
public class WindowManagerHook {
    private final IInterface windowManager;

    public WindowManagerHook(IInterface windowManager) {
        this.windowManager = windowManager;
    }

    public int hookWindow(IRotationWatcher watcher, int displayId) {
        if (windowManager == null || watcher == null) {
            return -1;
        }
        try {
            Method method = windowManager.getClass().getMethod("watchRotation", IRotationWatcher.class, int.class);
            return (Integer) method.invoke(windowManager, watcher, displayId);
        } catch (Exception e) {
            return -1;
        }
    }

    public void removeListener(IRotationWatcher watcher) {
        if (windowManager == null || watcher == null) {
            return;
        }
        try {
            windowManager.getClass().getMethod("removeRotationWatcher", IRotationWatcher.class)
                    .invoke(windowManager, watcher);
        } catch (Exception ignored) {
            // not watching
        }
    }
}
