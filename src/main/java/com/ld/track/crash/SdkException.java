/*
 * Checked exception that carries only a message, with no cause or extra state.
 */
package com.ld.track.crash;

public final class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
