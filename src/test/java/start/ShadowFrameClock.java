package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPausedChoreographer;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host (Robolectric) only. A frame posted on a looper other than the main one waits until
 * Robolectric's clock has moved a frame on, as on a device it waits for the next vsync. Robolectric
 * would instead move its clock on by a frame at once for each such frame, so the VideoRenderer's
 * render loop (on its own looper) drove the clock far faster than real time, and the TCP channel's
 * login and heartbeat timeouts run on that clock. Frames on the main looper run as Robolectric runs them.
 */
@Implements(value = Choreographer.class, isInAndroidSdk = false)
public class ShadowFrameClock extends ShadowPausedChoreographer {
    @RealObject
    private Choreographer choreographer;

    @Implementation
    protected void postFrameCallback(Choreographer.FrameCallback callback) {
        Looper looper = Looper.myLooper();
        if (looper == null || looper == Looper.getMainLooper()) {
            reflector(Real.class, choreographer).postFrameCallback(callback);
        } else {
            new Handler(looper).postDelayed(() -> callback.doFrame(System.nanoTime()), getFrameDelay().toMillis());
        }
    }

    @ForType(Choreographer.class)
    interface Real {
        @Direct
        void postFrameCallback(Choreographer.FrameCallback callback);
    }
}
