// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the access token of a LINE sign-in.
// Nothing signs in here; only a test's own call makes one.
package com.linecorp.linesdk;

import java.io.Serializable;

public class LineAccessToken implements Serializable {
    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
