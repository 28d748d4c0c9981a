/*
 * Checked IOException subtype that carries only a message, so any catch of IOException also
 * catches it.
 */
package com.prinono.cloud.core.server.exception;

import java.io.IOException;

public class CancelException extends IOException {
    public CancelException(String message) {
        super(message);
    }
}
