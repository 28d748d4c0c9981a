/*
 * Checked exception that carries only a message, so callers must declare it or catch it.
 */
package com.prinono.cloud.core.server.exception;

public class TokenException extends Exception {
    public TokenException(String message) {
        super(message);
    }
}
