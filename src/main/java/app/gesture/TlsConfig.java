package app.gesture;

import android.view.MotionEvent;

/** Touch-event helpers for the drag and scale detectors. */
public class TlsConfig {
    /** The pointer index packed into a pointer up/down action. */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
