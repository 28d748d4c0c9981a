package com.ld.smile.internal;

import com.ld.smile.bean.LDResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for any LDResult call of the SDK's services: hands on the result's data, or an
 * LDException for a failed request or a non-success code (whose typed errors LDApiOkCallback's
 * converter already raised). Raw on purpose, so one subclass fits every service method's Call.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class LDApiCallback implements Callback {

    public abstract void done(Object result, LDException exception);

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            done(null, new LDException(response.code(), "http " + response.code() + " " + response.message()));
            return;
        }
        Object body = response.body();
        if (!(body instanceof LDResult)) {
            done(null, new LDException("body is null"));
            return;
        }
        LDResult result = (LDResult) body;
        if (result.isSuccess()) {
            done(result.getData(), null);
        } else {
            done(null, new LDException(result.getCode(), result.getMessage()));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        done(null, com.ld.smile.net.LDNetErrorHandler.onError(call, t));
    }
}
