// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the result code of a LINE API call.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    NETWORK_ERROR,
    SERVER_ERROR,
    CANCEL
}
