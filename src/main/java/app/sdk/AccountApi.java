/*
 * Builds and sends the signed account requests. Each public method puts its fields in a string
 * map; createBody merges cached common device and channel fields, lets signRequest add a timestamp
 * and compute an upper-case hex hash over the sorted fields plus the app key, and serializes the
 * map as a JSON body. Retrofit sends it, and dispatch or dispatchTracked carries the outcome to a
 * RequestCallback as body or error. getInstance shares one instance; setChannelInfo changes ids
 * and key for later requests, but the common fields, cached on first use, keep the ids they were
 * built with. signMap is scratch space reused by every signing call.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import account.AccountCache;
import app.account.HashUtils;
import app.account.ParamUtils;
import app.account.PathCodes;
import app.core.WebUrls;
import app.network.ServiceFactory;
import app.network.UserService;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.GsonBuilder;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.api.result.LoginResultInfo;
import com.ld.sdk.account.entry.account.FlowSwitchItem;
import com.ld.sdk.account.entry.account.PushSwitchItem;
import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.ld.sdk.account.listener.RequestCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import app.prefs.LocaleUtils;
import app.prefs.ResourceUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountApi {
    public Context context;
    public UserService userService;
    /**
     * Filled on the first createBody (or again when empty) and merged into every request after
     * that.
     */
    public Map<String, String> commonParams;
    /**
     * A TreeMap, so the JSON that gets hashed lists keys in sorted order; cleared and refilled by
     * each signing method.
     */
    public SortedMap<String, String> signMap;

    public static final String TAG_INIT = "init";
    public static final String TAG_LOGIN = "login";
    /**
     * Calls sent by dispatchTracked, keyed by tag; a later call with the same tag replaces the
     * earlier entry.
     */
    public Map<String, Call> reqMap = new HashMap<>();
    public String gameId;
    public String channelId;
    public String pChannelId;
    public String appKey;
    public static AccountApi instance;

    /**
     * The first call fixes the context; later calls return the same instance and ignore their
     * argument.
     */
    public static AccountApi getInstance(Context context) {
        if (instance == null) {
            instance = new AccountApi(context);
        }
        return instance;
    }

    /**
     * Starts with built-in game and channel ids and the signing key from WebUrls; setChannelInfo
     * can replace them.
     */
    public AccountApi(Context context) {
        this.signMap = new TreeMap<>();
        this.context = context;
        ServiceFactory retrofitClient = ServiceFactory.getInstance();
        userService = retrofitClient.create("user_service");
        this.gameId = "12345";
        this.channelId = "10500";
        this.pChannelId = "10502";
        this.appKey = WebUrls.signingKey;
    }

    /**
     * appKey is read at each signing, so a new key applies at once; the ids take effect only if
     * the common fields have not been built yet, because createBody caches them.
     */
    public void setChannelInfo(String gameId, String channelId, String pChannelId, String appKey) {
        this.gameId = gameId;
        this.channelId = channelId;
        this.pChannelId = pChannelId;
        this.appKey = appKey;
    }

    /**
     * Removes any sign entry so an old signature is never hashed, writes the sorted map as JSON
     * without HTML escaping, appends extraSign, hashes with digestHex and upper-cases the hex. For
     * {b=2, a=1} and an empty extraSign the hashed text is {"a":"1","b":"2"}. A null hash yields
     * an empty string.
     */
    public final String buildSign(SortedMap<String, String> sortedMap, String extraSign) {
        sortedMap.remove("sign");
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(sortedMap);
        String hash = HashUtils.digestHex((json + extraSign).getBytes());
        return hash != null ? hash.toUpperCase() : "";
    }

    /**
     * Passes an empty gameId, so the gameid from the common fields stays in the body.
     */
    public RequestBody createBody(Map<String, String> params) {
        return createBody(params, "");
    }

    /**
     * Modifies the caller's map: common fields go in after the caller's, so a shared key such as
     * clienttypeno takes the common value, then a non-empty gameId overrides gameid for this
     * request only. sign is added last, so it covers every other field, including the timestamp
     * the signer adds.
     */
    public final RequestBody createBody(Map<String, String> params, String gameId) {
        // Null or empty means not yet built; the device id, open id and versions are read once
        // here and reused afterwards.
        if (commonParams == null || commonParams.size() == 0) {
            commonParams = new HashMap<>();
            String deviceId = AccountCache.getDeviceId(this.context);
            commonParams.put("deviceid", deviceId);
            commonParams.put("gameid", this.gameId);
            commonParams.put("channelid", channelId);
            commonParams.put("pchannelid", pChannelId);
            commonParams.put("openid", AccountCache.getOpenId());
            commonParams.put("mnqver", AccountCache.getEmulatorVersion());
            commonParams.put("clientversion", com.blankj.utilcode.util.AppUtils.getAppVersionCode() + "");
            commonParams.put("clienttypeno", "1");

        }
        params.putAll(commonParams);
        if (gameId != null && !gameId.equals("")) params.put("gameid", gameId);

        // signRequest also puts timestamp into params, so the body carries the exact timestamp
        // that was signed. The empty second argument is appended to the JSON before hashing, so
        // nothing extra is hashed here.
        params.put("sign", signRequest(params, ""));

        String value = new JSONObject(params).toString();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), value);
    }

    /**
     * Always returns null; the answer arrives through requestCallback. If building the body
     * throws, the exception is printed and the callback is never called.
     */
    public String checkToken(String uid, String token, RequestCallback<ApiResponse> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("uid", uid);
            param.put("token", token);
            dispatch(userService.verifyToken(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint({"MissingPermission"})
    public void login(LoginInfo loginInfo, String imei, RequestCallback<LoginResultInfo> requestCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", loginInfo.appid);
        params.put("auth", loginInfo.auth);
        params.put("loginmode", loginInfo.loginmode);
        params.put("nickname", loginInfo.nickname);
        params.put("outopenid", loginInfo.outopenid);
        params.put("phone", loginInfo.phone);
        params.put("portraiturl", loginInfo.portraiturl);
        params.put("token", loginInfo.token);
        params.put("uid", loginInfo.uid);
        params.put("username", loginInfo.username);
        params.put("language", LocaleUtils.getLanguageTag());

        // timei and tmac are sent only when non-empty, so a missing value leaves its key out
        // entirely.
        if (ResourceUtils.isNotEmpty(imei)) params.put("timei", imei);
        String tmac = DeviceUtils.getMacAddress();
        if (ResourceUtils.isNotEmpty(tmac)) params.put("tmac", tmac);

        // Only username mode replaces auth with the hashed password; other modes send
        // loginInfo.auth unchanged.
        if (loginInfo.loginmode.equals("username")) {
            params.put("auth", HashUtils.hashPassword(loginInfo.password));
        }

        // newpwd is hashed and sent in every login mode.
        params.put("newpwd", HashUtils.hashPassword(loginInfo.newpwd));

        // 客户端类型（固定为 1）
        params.put("clienttypeno", "1");
        params.put("showversion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
        // pathid comes from PathCodes for the login route.
        params.put("pathid", PathCodes.pathIdFor("user/login"));

        RequestBody requestBody = createBody(params);
        // Tracked under TAG_LOGIN, so reqMap keeps the last login call.
        dispatchTracked(userService.login(requestBody), requestCallback, loginInfo, TAG_LOGIN);
    }

    /**
     * 初始化
     *
     * @param requestCallback
     */
    public void initSdk(RequestCallback<ApiResponse<InitResult>> requestCallback) {
        // An empty map, so the body holds only the common fields, timestamp and sign; sent through
        // dispatchTracked under TAG_INIT.
        HashMap<String, String> params = new HashMap<>();
        dispatchTracked(userService.init(createBody(params)), requestCallback, null, TAG_INIT);
    }

    @NonNull
    public String signRequest(Map<String, String> map, String gameId) {
        ParamUtils.prepare(map);
        map.put("timestamp", System.currentTimeMillis() + "");
        signMap.clear();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Null values are hashed as empty strings.
            signMap.put(entry.getKey(), entry.getValue() == null ? "" :
                    entry.getValue().toString());
        }
        signMap.put("appkey", appKey);
        return buildSign(signMap, gameId);
    }

    @NonNull
    public String signWithAppKey(Map<String, String> map, String gameId, String appKey) {
        ParamUtils.prepare(map);
        map.put("timestamp", System.currentTimeMillis() + "");
        signMap.clear();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            signMap.put(entry.getKey(), entry.getValue() == null ? "" :
                    entry.getValue().toString());
        }
        signMap.put("appkey", appKey);
        return buildSign(signMap, gameId);
    }

    @NonNull
    public String signPlain(Map<String, String> map, String gameId) {
        signMap.clear();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            signMap.put(entry.getKey(), entry.getValue() == null ? "" :
                    entry.getValue().toString());
        }
        return buildSign(signMap, gameId);
    }

    /**
     * Sends asynchronously; a network failure reaches the callback as (null, error). A body that
     * is not an ApiResponse, including the null body of a non-2xx reply, is passed through with a
     * null error.
     */
    public final <T> void dispatch(Call call, RequestCallback requestCallback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                requestCallback.callback(null, t);
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (!(response.body() instanceof ApiResponse)) {
                    requestCallback.callback(response.body(), null);
                    return;
                }
                ApiResponse apiResponse = (ApiResponse) response.body();
                // A non-empty message known for the response code replaces the server's message;
                // otherwise the server's text stays.
                String message = app.core3.ErrorCodes.getCodeMessage(apiResponse.code);
                if (!TextUtils.isEmpty(message)) {
                    apiResponse.message = message;
                }
                requestCallback.callback(apiResponse, null);
            }
        });
    }

    /**
     * Stores the call in reqMap under tag before enqueueing. Unlike dispatch, a 2xx body passes
     * through with no code-message rewrite, and a non-2xx reply arrives as an IOException holding
     * the response's text.
     */
    public final <T> void dispatchTracked(Call call, RequestCallback requestCallback, LoginInfo loginInfo, String tag) {
        reqMap.put(tag, call);
        call.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                requestCallback.callback(null, t);
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    requestCallback.callback(response.body(), null);
                } else {
                    requestCallback.callback(null, new IOException(response.toString()));
                }
            }
        });
    }

    /**
     * Always returns null; the result comes through requestCallback, which is skipped if building
     * the body throws.
     */
    public String bindPhone(String uid, String token, String phone, String auth, RequestCallback<ApiResponse> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("phone", phone);
            param.put("uid", uid);
            param.put("token", token);
            param.put("auth", auth);
            dispatch(userService.bindPhone(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void updateProfile(String portraitUrl, String nickName, String uid, String token, RequestCallback<ApiResponse> requestCallback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("uid", uid);
            params.put("portraiturl", portraitUrl);
            params.put("nickname", nickName);
            dispatch(userService.updateProfile(createBody(params)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindUsername(String uid, String token, String username, RequestCallback<ApiResponse> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            param.put("uid", uid);
            param.put("username", username);
            dispatch(userService.bindUsername(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changePhone(String uid, String token, String phone, String newPhone, String auth, RequestCallback<ApiResponse> requestCallback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("uid", uid);
            params.put("phone", phone);
            params.put("auth", auth);
            params.put("newphone", newPhone);
            params.put("token", token);
            dispatch(userService.changePhone(createBody(params)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * popupId is sent as its decimal string, so 12 becomes "12".
     */
    public void ackVipPopup(String uid, String token, int popupId, RequestCallback<ApiResponse> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            param.put("uid", uid);
            param.put("popupid", popupId + "");
            dispatch(userService.ackVipPopup(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendSmsCode(String phone, String auth, String smsType, RequestCallback<ApiResponse> requestCallback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("smstype", smsType);
            params.put("phone", phone);
            params.put("auth", auth);
            dispatch(userService.sendSmsCode(createBody(params)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * uid is added only when non-empty, so the request may carry just smstype and phone.
     */
    public void sendSmsCodeWithUid(String phone, String smsType, String uid, RequestCallback<ApiResponse> requestCallback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("smstype", smsType);
            params.put("phone", phone);
            if (!TextUtils.isEmpty(uid)) {
                params.put("uid", uid);
            }
            dispatch(userService.sendSmsCodeWithUid(createBody(params)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelAccount(String uid, String token, RequestCallback<ApiResponse> requestCallback) {
        cancelAccount(uid, token, null, null, requestCallback);
    }

    /** Deletes the account; an account with a phone number sends the SMS code as auth. */
    public void cancelAccount(String uid, String token, String phone, String auth, RequestCallback<ApiResponse> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            param.put("uid", uid);
            // phone and auth are sent only when non-null; the two-argument overload passes null
            // for both, so it sends token and uid alone.
            if (phone != null) param.put("phone", phone);
            if (auth != null) param.put("auth", auth);
            dispatch(userService.cancelAccount(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * confirmQrLogin, cancelQrLogin and authorizeQrLogin send the same token, uid and qrcode
     * fields and differ only in the service call.
     */
    public void confirmQrLogin(String uid, String token, String qrcode, RequestCallback<ApiResponse> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            param.put("uid", uid);
            param.put("qrcode", qrcode);
            dispatch(userService.confirmQrLogin(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelQrLogin(String uid, String token, String qrcode, RequestCallback<ApiResponse> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            param.put("uid", uid);
            param.put("qrcode", qrcode);
            dispatch(userService.cancelQrLogin(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no try block, unlike its neighbours, so an exception while building the body reaches the
     * caller. The password is hashed before sending.
     */
    public void resetPassword(String phone, String password, String auth, RequestCallback<ApiResponse> requestCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("newpwd", HashUtils.hashPassword(password));
        params.put("auth", auth);
        dispatch(userService.resetPassword(createBody(params)), requestCallback);
    }

    public void authorizeQrLogin(String uid, String token, String qrcode, RequestCallback<ApiResponse> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            param.put("uid", uid);
            param.put("qrcode", qrcode);
            dispatch(userService.authorizeQrLogin(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPushSwitch(String uid, String token, boolean isFriendRequestPush, RequestCallback<ApiResponse<PushSwitchItem>> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            param.put("uid", uid);
            // true is sent as "1" and false as "0"; setFlowSwitch and setNewGamePushSwitch encode
            // their flags the same way under their own keys.
            param.put("pushswitch", isFriendRequestPush ? "1" : "0");
            dispatch(userService.setPushSwitch(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getVipPopups(String uid, String token, RequestCallback<ApiResponse<List<UserVipChangePopup>>> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            param.put("uid", uid);
            dispatch(userService.getVipPopups(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFlowSwitch(String uid, String token, boolean isFriendRequestPush, RequestCallback<ApiResponse<FlowSwitchItem>> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            param.put("uid", uid);
            param.put("saveflowswitch", isFriendRequestPush ? "1" : "0");
            dispatch(userService.setFlowSwitch(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNewGamePushSwitch(String uid, String token, boolean isFriendRequestPush, RequestCallback<ApiResponse<FlowSwitchItem>> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            param.put("uid", uid);
            param.put("newgamepushwitch", isFriendRequestPush ? "1" : "0");
            dispatch(userService.setNewGamePushSwitch(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void verifyPhone(String uid, String phone, String auth, RequestCallback<ApiResponse> requestCallback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("uid", uid);
            params.put("phone", phone);
            params.put("auth", auth);
            dispatch(userService.verifyPhone(createBody(params)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The user's data with the current VIP state. */
    public void getVipInfo(String uid, String token, RequestCallback<ApiResponse<LoginResultInfo.DataBean>> requestCallback) {
        // Sends the same request as refreshUserData.
        refreshUserData(uid, token, requestCallback);
    }

    public void getInitConfig(RequestCallback<ApiResponse<InitResult>> requestCallback) {
        // Same request as initSdk, also tracked under TAG_INIT.
        initSdk(requestCallback);
    }

    public void refreshUserData(String uid, String token, RequestCallback<ApiResponse<LoginResultInfo.DataBean>> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            param.put("uid", uid);
            dispatch(userService.refreshUserData(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getUserInfo(String uid, String token, RequestCallback<ApiResponse<LoginResultInfo.DataBean>> requestCallback) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("token", token);
            param.put("uid", uid);
            // udtype is derived by PathCodes from the route and the uid.
            param.put("udtype", PathCodes.userTypeFor("user/getUserInfo", uid));
            dispatch(userService.getUserInfo(createBody(param)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
