/*
 * Declares the Retrofit endpoints of the payment server. Each method posts a prebuilt request body
 * to a path relative to the client's base URL and sends a fixed sdk_version header. It returns a
 * Call whose response is parsed into an LDResult wrapping the typed payload.
 */
package com.ld.smile.pay.model;

import com.ld.smile.bean.LDResult;
import com.ld.smile.pay.LDChannelQueryInfo;
import com.ld.smile.pay.LDExchangeInfo;
import com.ld.smile.pay.LDGradeProductInfo;
import com.ld.smile.pay.LDGradeQueryInfo;
import com.ld.smile.pay.LDNotifyInfo;
import com.ld.smile.pay.LDOrderInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LDPayService {

   @POST("client/pay/order/init-page")
   @Headers({"sdk_version:1.1.0"})
   @NotNull
   Call<LDResult<LDOrderInfo>> initPage(@Body @NotNull RequestBody body);

   /**
    * Reports a purchase to the server; its LDNotifyInfo result is what the notify retry loop
    * classifies by error code.
    */
   @POST("client/pay/google-pay/notify")
   @Headers({"sdk_version:1.1.0"})
   @NotNull
   Call<LDResult<LDNotifyInfo>> notify(@Body @NotNull RequestBody body);

   @POST("client/pay/exchange/query")
   @Headers({"sdk_version:1.1.0"})
   @NotNull
   Call<LDResult<LDExchangeInfo>> exchange(@Body @NotNull RequestBody body);

   @POST("client/pay/grades/query")
   @Headers({"sdk_version:1.1.0"})
   @NotNull
   Call<LDResult<List<LDGradeQueryInfo>>> queryGrades(@Body @NotNull RequestBody body);

   /**
    * Posts to the app-product path and returns the list of grade products.
    */
   @POST("client/pay/grades/app-product")
   @Headers({"sdk_version:1.1.0"})
   @NotNull
   Call<LDResult<List<LDGradeProductInfo>>> queryGradesByProductId(@Body @NotNull RequestBody body);

   /**
    * The response payload is a map from string keys to channel details.
    */
   @POST("client/pay/channels/query")
   @Headers({"sdk_version:1.1.0"})
   @NotNull
   Call<LDResult<Map<String, LDChannelQueryInfo>>> queryChannels(@Body @NotNull RequestBody body);
}
