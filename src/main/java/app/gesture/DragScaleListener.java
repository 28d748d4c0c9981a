/*
 * Callback for drag deltas, fling start and velocity, and pinch scale with its focus point.
 */
package app.gesture;

public interface DragScaleListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
