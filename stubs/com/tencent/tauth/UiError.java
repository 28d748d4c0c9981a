// Stand-in for the Tencent QQ open SDK (com.tencent.tauth, not served): the error a QQ call
// reports.
package com.tencent.tauth;

import androidx.annotation.NonNull;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @NonNull
    @Override
    public String toString() {
        return "UiError{code=" + errorCode + ", message='" + errorMessage + "', detail='" + errorDetail + "'}";
    }
}
