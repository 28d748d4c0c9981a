package gesture.motion;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Android's two-finger scale detection that hands itself to its own listener type and can be
 * switched off; a switched-off detector ignores every event.
 */
public class ScaleGestureDetector2 extends ScaleGestureDetector {

    /**
     * Scale callbacks. Listeners implement either the scale or the pinch names; the detector calls
     * the scale ones, which fall through to the pinch ones unless overridden.
     */
    public interface ScaleGestureListener {
        default boolean onScaleBegin(ScaleGestureDetector2 detector) {
            return onPinchBegin(detector);
        }

        default boolean onScale(ScaleGestureDetector2 detector) {
            return onPinchScale(detector);
        }

        default void onScaleEnd(ScaleGestureDetector2 detector) {
            onPinchEnd(detector);
        }

        default boolean onPinchBegin(ScaleGestureDetector2 detector) {
            return true;
        }

        default boolean onPinchScale(ScaleGestureDetector2 detector) {
            return false;
        }

        default void onPinchEnd(ScaleGestureDetector2 detector) {
        }
    }

    /** Android's simple listener, for callers that scale with the platform detector. */
    public static class SimpleScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    }

    private static final class Bridge implements OnScaleGestureListener {
        ScaleGestureDetector2 detector;
        final ScaleGestureListener listener;

        Bridge(ScaleGestureListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector d) {
            return listener.onScaleBegin(detector);
        }

        @Override
        public boolean onScale(ScaleGestureDetector d) {
            return listener.onScale(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector d) {
            listener.onScaleEnd(detector);
        }
    }

    private boolean enabled = true;

    public ScaleGestureDetector2(Context context, ScaleGestureListener listener) {
        this(context, new Bridge(listener));
    }

    private ScaleGestureDetector2(Context context, Bridge bridge) {
        super(context, bridge);
        bridge.detector = this;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return enabled && super.onTouchEvent(event);
    }

    /** Same as onTouchEvent. */
    public boolean handleTouch(MotionEvent event) {
        return onTouchEvent(event);
    }
}
