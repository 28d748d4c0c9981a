/*
 * One touch position with its capture time in milliseconds, buffered by GestureDispatcher.
 */
package gesture.motion;

public class TouchSample {
    public long timeMillis;
    public float x;
    public float y;
}
