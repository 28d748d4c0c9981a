package app.prefs;

import android.os.SystemClock;

/** Guards an action against repeated taps: a second call within the interval is blocked. */
public class LoginGuard {
    public static final long INTERVAL_MS = 1000;
    private static final LoginGuard instance = new LoginGuard();

    private long lastTime;

    public static LoginGuard getInstance() {
        return instance;
    }

    public synchronized boolean isBlocked() {
        long now = SystemClock.elapsedRealtime();
        if (lastTime != 0 && now - lastTime < INTERVAL_MS) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
