package com.ld.smile.internal;

import com.ld.smile.bean.LDResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for any LDResult call of the SDK's services: hands on the result's data, or an
 * LDException for a failed request or a non-success code (the converter already raised the typed
 * errors). T is the data type of the call's LDResult.
 */
public abstract class LDApiCallback<T> implements Callback<LDResult<T>> {

    public abstract void done(Object result, LDException exception);

    @Override
    public void onResponse(Call<LDResult<T>> call, Response<LDResult<T>> response) {
        if (!response.isSuccessful()) {
            done(null, new LDException(response.code(), "http " + response.code() + " " + response.message()));
            return;
        }
        LDResult<T> result = response.body();
        if (result == null) {
            done(null, new LDException("body is null"));
            return;
        }
        if (result.isSuccess()) {
            done(result.getData(), null);
        } else {
            done(null, new LDException(result.getCode(), result.getMessage()));
        }
    }

    @Override
    public void onFailure(Call<LDResult<T>> call, Throwable t) {
        done(null, com.ld.smile.net.LDNetErrorHandler.onError(call, t));
    }
}
