// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the credential of a LINE sign-in.
// Nothing signs in here; only a test's own call makes one.
package com.linecorp.linesdk;

import java.io.Serializable;

public class LineCredential implements Serializable {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
