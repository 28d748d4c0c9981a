/*
 * Single callback that is handed a new height as an int.
 */
package control.keyboard;

public interface ImeHeightListener {
    void onHeightChanged(int height);
}
