/*
 * Receives an error reported as a numeric code plus message.
 */
package device;

public interface ErrorListener {
    void onError(int errorCode, String msg);
}
