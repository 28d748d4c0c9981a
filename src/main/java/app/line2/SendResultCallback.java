/*
 * Told only whether a send succeeded or failed, with no further details.
 */
package app.line2;

public interface SendResultCallback {
    void onSuccess();

    void onFailure();
}
