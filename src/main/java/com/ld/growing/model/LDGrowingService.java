/*
 * Retrofit interface for the growing backend. Every endpoint is a POST that sends a prebuilt
 * RequestBody, adds an sdk_version header and wraps its response in LDResult. getAdList,
 * receiveAdAward, reportEvent and receiveAward return a Call that the caller must execute or
 * enqueue. getAdAwardInfo and getAwardResult take a Continuation, the Kotlin suspend form, so they
 * must be called from a coroutine.
 */
package com.ld.growing.model;

import com.ld.growing.LDAdAwardInfo;
import com.ld.growing.LDAwardResult;
import com.ld.growing.LDGameList;
import com.ld.growing.LDReportResult;
import com.ld.smile.bean.LDResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LDGrowingService {

    @Headers("sdk_version:1.0.12")
    @POST("client/cpi/ad/list")
    @NotNull
    Call<LDResult<LDGameList>> getAdList(@NotNull @Body RequestBody body);

    /**
     * Seen from Java, the Object result is either the LDResult or the COROUTINE_SUSPENDED marker,
     * so it cannot be cast blindly.
     */
    @Headers("sdk_version:1.0.12")
    @POST("client/ad/award/info")
    @Nullable
    Object getAdAwardInfo(@NotNull @Body RequestBody body, @NotNull Continuation<? super LDResult<LDAdAwardInfo>> continuation);

    @Headers("sdk_version:1.0.12")
    @POST("client/ad/award/receive")
    @NotNull
    Call<LDResult<LDAwardResult>> receiveAdAward(@NotNull @Body RequestBody body);

    @Headers("sdk_version:1.0.12")
    @POST("client/cpi/event/report")
    @NotNull
    Call<LDResult<LDReportResult>> reportEvent(@NotNull @Body RequestBody body);

    @Headers("sdk_version:1.0.12")
    @POST("client/cpi/award/receive")
    @NotNull
    Call<LDResult<LDAwardResult>> receiveAward(@NotNull @Body RequestBody body);

    @Headers("sdk_version:1.0.12")
    @POST("client/cpi/award/result")
    @Nullable
    Object getAwardResult(@NotNull @Body RequestBody body, @NotNull Continuation<? super LDResult<LDAwardResult>> continuation);

}
