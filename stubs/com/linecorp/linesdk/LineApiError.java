// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the error part of a LINE API
// result.
package com.linecorp.linesdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LineApiError {
    /** The error of a successful result: no code, no message. */
    public static final LineApiError DEFAULT = new LineApiError(-1, null);

    private final int httpResponseCode;
    @Nullable
    private final String message;

    public LineApiError(int httpResponseCode, @Nullable String message) {
        this.httpResponseCode = httpResponseCode;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LineApiError that = (LineApiError) o;
        return httpResponseCode == that.httpResponseCode
                && (message != null ? message.equals(that.message) : that.message == null);
    }

    @Override
    public int hashCode() {
        return 31 * httpResponseCode + (message != null ? message.hashCode() : 0);
    }

    @NonNull
    @Override
    public String toString() {
        return "LineApiError{httpResponseCode=" + httpResponseCode + ", message='" + message + "'}";
    }
}
