package com.ld.smile.net;

import com.ld.smile.internal.LDException;
import com.ld.smile.util.LDLog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.HttpException;

/** Turns a failed request into the SDK's LDException and logs failures. */
public final class LDNetErrorHandler {
    private LDNetErrorHandler() {
    }

    public static LDException onError(Call<?> call, Throwable t) {
        LDException error = onError(t);
        logFailInfo(call, error);
        return error;
    }

    public static LDException onError(Throwable t) {
        if (t instanceof LDException) {
            return (LDException) t;
        }
        if (t instanceof HttpException) {
            HttpException http = (HttpException) t;
            return new LDException(http.code(), "http " + http.code() + " " + http.message());
        }
        if (t instanceof SocketTimeoutException) {
            return new LDException(-2, "request timeout");
        }
        if (t instanceof UnknownHostException) {
            return new LDException(-3, "network unavailable");
        }
        if (t instanceof IOException) {
            return new LDException(-4, "network error: " + t.getMessage());
        }
        return new LDException(-1, String.valueOf(t));
    }

    public static void logFailInfo(Call<?> call, LDException e) {
        String url = call != null ? call.request().url().toString() : "";
        LDLog.e("request fail: " + url + " -> " + e);
    }
}
