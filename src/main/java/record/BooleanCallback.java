/*
 * Delivers one true or false outcome of an asynchronous request.
 */
package record;

public interface BooleanCallback {
    void onResult(boolean result);
}
