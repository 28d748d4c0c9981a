package app.network;

import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.api.result.LoginResultInfo;
import com.ld.sdk.account.entry.account.FlowSwitchItem;
import com.ld.sdk.account.entry.account.PushSwitchItem;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;

import java.util.List;

import api.BaseApi;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The account service (ApiFactory's user service): every call posts a signed JSON body. */
public interface UserService extends BaseApi {
    @POST("user/init")
    Call<ApiResponse<InitResult>> init(@Body RequestBody body);

    @POST("user/login")
    Call<LoginResultInfo> login(@Body RequestBody body);

    @POST("user/verifyToken")
    Call<ApiResponse> verifyToken(@Body RequestBody body);

    @POST("user/bindPhone")
    Call<ApiResponse> bindPhone(@Body RequestBody body);

    @POST("user/getUserInfo")
    Call<ApiResponse<LoginResultInfo.DataBean>> getUserInfo(@Body RequestBody body);

    @POST("user/refreshUserData")
    Call<ApiResponse<LoginResultInfo.DataBean>> refreshUserData(@Body RequestBody body);

    @POST("user/updateProfile")
    Call<ApiResponse> updateProfile(@Body RequestBody body);

    @POST("user/bindUsername")
    Call<ApiResponse> bindUsername(@Body RequestBody body);

    @POST("user/changePhone")
    Call<ApiResponse> changePhone(@Body RequestBody body);

    @POST("user/verifyPhone")
    Call<ApiResponse> verifyPhone(@Body RequestBody body);

    @POST("user/resetPassword")
    Call<ApiResponse> resetPassword(@Body RequestBody body);

    @POST("user/sendSmsCode")
    Call<ApiResponse> sendSmsCode(@Body RequestBody body);

    @POST("user/sendSmsCodeWithUid")
    Call<ApiResponse> sendSmsCodeWithUid(@Body RequestBody body);

    @POST("user/ackVipPopup")
    Call<ApiResponse> ackVipPopup(@Body RequestBody body);

    @POST("user/getVipPopups")
    Call<ApiResponse<List<UserVipChangePopup>>> getVipPopups(@Body RequestBody body);

    @POST("user/setPushSwitch")
    Call<ApiResponse<PushSwitchItem>> setPushSwitch(@Body RequestBody body);

    @POST("user/setFlowSwitch")
    Call<ApiResponse<FlowSwitchItem>> setFlowSwitch(@Body RequestBody body);

    @POST("user/setNewGamePushSwitch")
    Call<ApiResponse<FlowSwitchItem>> setNewGamePushSwitch(@Body RequestBody body);

    @POST("user/confirmQrLogin")
    Call<ApiResponse> confirmQrLogin(@Body RequestBody body);

    @POST("user/cancelQrLogin")
    Call<ApiResponse> cancelQrLogin(@Body RequestBody body);

    @POST("user/cancelAccount")
    Call<ApiResponse> cancelAccount(@Body RequestBody body);

    @POST("user/authorizeQrLogin")
    Call<ApiResponse> authorizeQrLogin(@Body RequestBody body);
}
