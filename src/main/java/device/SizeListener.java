package device;

/**
 * Receives the result of a group operation: the group id (-1 when none was made) and 0 for
 * success or the error code.
 */
public interface SizeListener {
    void onSizeChanged(int size, int code);
}
