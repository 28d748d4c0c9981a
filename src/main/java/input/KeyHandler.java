/*
 * Contract for a key that reports whether it is enabled, its code and name, and accepts an editing
 * flag.
 */
package input;

public interface KeyHandler {

    boolean isKeyEnabled();

    int getKeyCode();

    String getKeyName();

    void setEditing(boolean editing);
}
