/*
 * Callback that receives a drag as a change in x and y.
 */
package app.gesture;

public interface DragListener {
    void onDrag(float dx, float dy);
}
