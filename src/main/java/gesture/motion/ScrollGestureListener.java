/*
 * Callbacks through which GestureDispatcher reports horizontal deltas and vertical scroll
 * velocity.
 */
package gesture.motion;

public interface ScrollGestureListener {
    void onScrollDelta(float delta);

    void onScrollEnd();

    void onScrollVelocity(float velocity);
}
