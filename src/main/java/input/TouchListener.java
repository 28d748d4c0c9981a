/*
 * Callback for a touch gesture: a press at a point, drag moves to new points, and a release
 * without coordinates.
 */
package input;

public interface TouchListener {

    void onDown(float x, float y);

    void onUp();

    void onDrag(float x, float y);
}
