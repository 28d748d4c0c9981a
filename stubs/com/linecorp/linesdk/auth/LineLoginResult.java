// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the outcome of a LINE sign-in,
// with the credential when it succeeded.
package com.linecorp.linesdk.auth;

import androidx.annotation.Nullable;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

import java.io.Serializable;

public class LineLoginResult implements Serializable {
    public static final LineLoginResult CANCELED = new LineLoginResult(LineApiResponseCode.CANCEL, null);

    private final LineApiResponseCode responseCode;
    @Nullable
    private final LineCredential lineCredential;

    public LineLoginResult(LineApiResponseCode responseCode, @Nullable LineCredential lineCredential) {
        this.responseCode = responseCode;
        this.lineCredential = lineCredential;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    @Nullable
    public LineCredential getLineCredential() {
        return lineCredential;
    }
}
