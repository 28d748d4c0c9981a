/*
 * Keeps the signed-in user's profile in memory and in shared preferences under "login_info", and
 * runs login, device registration, token refresh and logout around it. startLogin sends
 * credentials to the account API. On success, registerDevice is called with retries, and only
 * after it succeeds is the profile merged, stamped with a source id and time, saved, and the login
 * listeners told. init restores the saved profile and then either re-registers the device on the
 * same calendar day or re-runs an auto login through freshToken. Channel messages in onReceive can
 * disconnect, show dialogs, update profile fields or log out, and logout clears the profile before
 * opening a login screen.
 */
package com.prinono.cloud.core.account;

import account.LoginListener2;
import account.UserSession;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cloud.CloudLog;
import app.core.EnvState;
import app.core.ServiceDelegate;
import app.misc.CouponListHelper;
import app.prefs.AppHolder;
import app.prefs.CallbackHolder;
import app.prefs.ResourceUtils;
import app.prefs.SharedPrefUtil;
import app.prefs.JumpUtils;
import app.prefs.ToastUtils;

import api.BaseObserver;
import api.CloudApiClient;

import rx.RetryPolicy;
import rx.RxSchedulers;

import app.sdk.AccountApi;

import account.AccountCache;

import app.core3.AppContext;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.ld.playstream.R;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.entity.UserInfo;
import com.ld.projectcore.entity.UserMedalInfo;
import com.ld.projectcore.login.LoginInterface;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.api.result.LoginResultInfo;
import com.ld.sdk.account.entry.info.LoginInfo;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.channel.OnChannelListener;
import com.prinono.cloud.core.channel.tcp.message.DeviceResponseBody;
import com.prinono.cloud.core.channel.tcp.message.UserResponseBody;
import com.prinono.cloud.core.server.bean.RegisterDeviceBean;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfAppEventBus;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfHomeEventBus;
import com.safedk.android.utils.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * 登录，退出，token刷新
 */
public class AccountManager implements OnChannelListener {
    /**
     * Live profile shared by every method here. It is replaced wholesale by init and
     * logoutWithCode and otherwise changed in place. A reference taken before logout keeps
     * pointing at the old object.
     */
    public UserInfo userInfo = new UserInfo();
    /**
     * Cached init config. Once set, fetchConfigInfo hands it out without calling the API again. It
     * stays null after a failed fetch, so the next call retries.
     */
    public InitResult configInfo;
    /**
     * A HashSet, so adding the same listener twice registers it once. Iteration order is
     * undefined, so listeners must not depend on being called in any order.
     */
    public Set<LoginListener2> listeners = new HashSet<>(3);

    public static final String CODE_10500 = "10500";
    public static final String CODE_10502 = "10502";
    public static final String DEFAULT_CODE_A = "12345";
    public static final String LOGIN_LOG_TAG = "Login--AccountManager:";
    public static final String LAUNCH_LOG_TAG = "Launch--AccountManager:";

    /**
     * Logout codes read by onLogoutCallback. LOGOUT_CODE opens the phone login; any other code,
     * including SUCCESS_CODE from logout(), opens the one-key login.
     */
    public static final int SUCCESS_CODE = 200;
    public static final int LOGOUT_CODE = 201;

    /**
     * Passed by init to notifyLaunch before the saved login state is checked.
     */
    public static final int LOGIN_CODE = 200;
    public static final int LOGIN_TYPE_DEFAULT = 1;
    public static final int LOGIN_TYPE_SECOND = 2;
    public static final int LOGIN_TYPE_THIRD = 3;
    public static final int LOGIN_TYPE_FOURTH = 4;

    //请求次数的回调
    public static void logRetryCount(Integer retryCount, Throwable throwable) {
        // Only logs the count it is handed; the throwable is ignored and retry scheduling is left
        // to RetryPolicy.
        CloudLog.infoSafe(LOGIN_LOG_TAG, "regDevice RetryPolicy retryCount: %s", retryCount);
    }

    /**
     * Completion of fetchUserInfo. On success it parses the medal JSON when present, stores it,
     * merges the rest through updateUserInfo and saves. The callback then receives the merged
     * in-memory profile, not the raw reply. On any failure it only logs, and the callback is never
     * invoked.
     */
    private void onUserInfoUpdated(CallbackHolder.Callback2<UserInfo> callback, ApiResponse<LoginResultInfo.DataBean> userInfo, Throwable throwable) {
        //获取的用户信息==========
        if (throwable == null && userInfo != null && userInfo.isSuccess()) {
            CloudLog.infoSafe(LOGIN_LOG_TAG, "updateUserInfo: " + userInfo.data);
            List<UserMedalInfo> mdallist = new ArrayList<>();
            if (!TextUtils.isEmpty(userInfo.data.medallist)) {
                try {
                    // A parse failure is swallowed and mdallist stays empty, so updateMedalList
                    // then clears the stored medals.
                    mdallist = new Gson().fromJson(userInfo.data.medallist, new TypeToken<List<UserMedalInfo>>() {
                    }.getType());
                } catch (Throwable throwable1) {
                }
                updateMedalList(mdallist);
            }
            // updateUserInfo parses the same medallist field again and replaces the list set just
            // above whenever that field is non-null.
            updateUserInfo(userInfo.data);
            saveUserInfo();

            if (callback != null) {
                callback.invoke(this.userInfo);
            }
        } else {
            CloudLog.infoSafe(LOGIN_LOG_TAG, "updateUserInfo error: " + throwable);
        }
    }

    /**
     * Completion of fetchUserVipInfo; success also requires non-null data. The vip list JSON is
     * parsed here with errors swallowed, so a bad or empty string gives an empty list. All vip
     * fields then go through updateVipInfo, which overwrites them rather than merging, and saves.
     * The callback runs only on success.
     */
    private void onUserVipInfoUpdated(CallbackHolder.Callback2<UserInfo> callback, ApiResponse<LoginResultInfo.DataBean> result, Throwable throwable) {
        if (throwable == null && result != null && result.data != null && result.isSuccess()) {
            CloudLog.infoSafe(LOGIN_LOG_TAG, "updateUserVipInfo ==> " + result.data);

            //序列化vip信息
            List<UserInfo.MemberInfo> viplistTemp = new ArrayList<>();
            try {
                if (!TextUtils.isEmpty(result.data.viplist))
                    viplistTemp = new Gson().fromJson(result.data.viplist, new TypeToken<List<UserInfo.MemberInfo>>() {
                    }.getType());
            } catch (Throwable throwable1) {
            }
            updateVipInfo(result.data.viptype, result.data.astrict, result.data.cutofftime, result.data.residuetime, result.data.nowtime, viplistTemp);
            if (callback != null) {
                callback.invoke(userInfo);
            }
        } else {
            CloudLog.infoSafe(LOGIN_LOG_TAG, "updateUserVipInfo error: " + throwable);
        }
    }

    /**
     * Completion of fetchConfigInfo. The callback is always invoked, with the data on success and
     * null otherwise, so it must not be null. configInfo is cached only on success.
     */
    private void onConfigFetched(CallbackHolder.Callback2<InitResult> callback, ApiResponse<InitResult> result, Throwable throwable) {
        CloudLog.infoSafe(LOGIN_LOG_TAG, "fetchConfigInfo end. result： %s error: %s", result, throwable);
        if (result != null && result.isSuccess()) {
            configInfo = result.data;
            callback.invoke(configInfo);
        } else {
            callback.invoke(null);
        }
    }

    /**
     * Completion of the auto login started by freshToken. Any failure, whether from the login
     * reply or from device registration, logs out with SUCCESS_CODE, which leads to the one-key
     * login screen.
     */
    private void onTokenRefreshed(Context ctx, Boolean success, String msg) {
        CloudLog.infoSafe(LOGIN_LOG_TAG, "freshToken end success: %s msg: %s", success, msg);
        if (!success) {
            logout();
        }
    }

    /**
     * Empty on purpose: init passes it to fetchConfigInfo only so that the config gets fetched and
     * cached in configInfo.
     */
    public static void onInitResult(InitResult initResult) {
    }

    /**
     * Completion of the background device registration in init; on success msg is the sourceid
     * from the reply. A failure changes nothing, and listeners were already told of the login by
     * init before this ran.
     */
    private void onAutoLoginResult(Boolean success, String msg) {
        if (success) {
            saveSourceIdAndTime(msg, System.currentTimeMillis());
            saveUserInfo();
        }
    }

    /**
     * Last step of startLogin, run after registerDevice. On success, reason carries the sourceid.
     * The profile is merged from the login reply, stamped, saved and reported to listeners before
     * the caller hears of success. On failure the caller gets the registration message, or the
     * default login_fail text when that is empty.
     */
    private void onLoginResult(LoginResultInfo result, CallbackHolder.Callback3<Context, Boolean, String> callback, Context ctx, Boolean success, String reason) {
        if (success) {
            updateUserInfo(result.data);

            // isNewDay compares the next launch against this timestamp to choose between
            // re-registering and a full token refresh.
            saveSourceIdAndTime(reason, System.currentTimeMillis());

            saveUserInfo();

            reportLogin();

            callback.invoke(ctx, true, AppHolder.appContext.getString(R.string.login_success));
        } else {
            callback.invoke(ctx, false, TextUtils.isEmpty(reason) ? AppHolder.appContext.getString(R.string.login_fail) : reason);
        }
    }

    //登录接口
    private void onLoginResponse(CallbackHolder.Callback3<Context, Boolean, String> callback, Context ctx, LoginResultInfo result, Throwable throwable) {
        // Covers network or parse failures, which go to the branch near the end with a generic
        // message.
        if (result != null && throwable == null) {
            // The server answered but refused. Its message goes straight to the caller, and
            // neither device registration nor profile changes happen.
            if (!result.isOK()) {
                CloudLog.infoSafe(LOGIN_LOG_TAG, "login fail ==> msg: " + result.message);
                Analysis.newEvent("login_fail").put("reason", result.message).send();

                callback.invoke(ctx, false, result.message);
            } else {
                CloudLog.infoSafe(LOGIN_LOG_TAG, "login success ==> " + result);
                // firstlogin == 1 sends extra registration analytics events on top of the login
                // events that follow.
                if (result.data.firstlogin == 1) {
                    Analysis.newEvent("ad_register").toAdPlatform().put("uid", result.data.uid).put("regTime", result.data.regtime).send();
                    Analysis.newEvent("grown_attribution_event_register").toAttribution().put("uid", result.data.uid).send();
                    Analysis.newEvent("registration_successful").send();
                    Analysis.newEvent("boew7f").toThirdParty().send();
                }
                Analysis.newEvent("login_success").send();
                Analysis.newEvent("ad_login").toAdPlatform().put("uid", result.data.uid).put("regTime", result.data.regtime).send();
                Analysis.newEvent("ad_login").toAttribution().put("uid", result.data.uid).send();
                Analysis.newEvent("364hjx").toThirdParty().send();
                // uid and token come from the login reply, because userInfo still holds the old
                // values until onLoginResult merges them after registration succeeds.
                registerDevice(result.data.uid,
                        result.data.token,
                        true,
                        (success, reason) -> onLoginResult(result, callback, ctx, success, reason));
            }
        } else {
            callback.invoke(ctx, false, AppHolder.appContext.getString(R.string.login_fail));
            CloudLog.infoSafe(LOGIN_LOG_TAG, "login fail ==> error: " + throwable);
            Analysis.newEvent("login_fail").put("reason", throwable + "").send();
        }
    }

    /**
     * Callback of the profile fetch started by onConnect, so it runs only when that fetch
     * succeeds. It posts the merged profile on the home event bus so that screens can refresh vip
     * data that may have changed while the channel was down.
     */
    public static void onNetworkReconnected(UserInfo info) {
        CloudLog.infoSafe(LOGIN_LOG_TAG, "网络连接成功，刷新一下用户信息，避免TCP遗漏信息");
        EventDefineOfHomeEventBus.updateUserVipInfo().e(info);
    }

    /**
     * Shared entry for manual login and freshToken. It passes the channel code along, and
     * everything after the request happens in onLoginResponse. The callback is invoked unchecked
     * there, so it must not be null.
     */
    public void startLogin(Context ctx, LoginInfo loginInfo, CallbackHolder.Callback3<Context, Boolean, String> callback) {
        CloudLog.infoSafe(LOGIN_LOG_TAG, "login start ==> context: %s info: %s", ctx, loginInfo);
        Analysis.newEvent("login_start").send();
        AccountApi.getInstance(AppHolder.appContext).login(
                loginInfo,
                ServiceDelegate.instance.getChannelCode(),
                (result, throwable) -> onLoginResponse(callback, ctx, result, throwable)
        );
    }

    public void logout() {
        logoutWithCode(SUCCESS_CODE);
    }

    /**
     * Reads the old uid before the profile is replaced so listeners learn who logged out. Stored
     * login_info is removed before notifying. Listeners and the login-screen launch in
     * notifyLogout run before UserSession.clear() and the coupon cache clear.
     */
    public void logoutWithCode(int logoutCode) {
        String lastUserId = userInfo.userId;
        userInfo = new UserInfo();
        SharedPrefUtil.remove(BaseApplication.getInstance(), "login_info");
        CloudLog.infoSafe(LOGIN_LOG_TAG, "logout --> " + lastUserId);
        notifyLogout(logoutCode, lastUserId);
        UserSession.clear();
        CouponListHelper.getInstance().clear2();
    }

    /**
     * Only logs. reportLogin calls it before the listeners.
     */
    public final void onLoginCallback(int code) {
        CloudLog.infoSafe(LOGIN_LOG_TAG, "onLogin code: %s", code);
    }

    /**
     * Runs after all listeners have handled the logout and opens a login screen over whatever
     * activity is on top.
     */
    public final void onLogoutCallback(int logoutCode, String lastUserId) {
        CloudLog.infoSafe(LOGIN_LOG_TAG, "onLogout code: %s uid: %s", logoutCode, lastUserId);
        if (logoutCode == LOGOUT_CODE) {
            startLoginActivity(ActivityUtils.getTopActivity(), LoginInterface.LoginType.PHONE);
        } else {
            startLoginActivity(ActivityUtils.getTopActivity(), LoginInterface.LoginType.ONK_KEY);
        }
    }

    /**
     * Registers this device for the given uid and token. Results arrive on the main thread through
     * ioToMain. Success gives (true, sourceid) and failure gives (false, message), so callers such
     * as onLoginResult and onAutoLoginResult read the string as a source id only when the flag is
     * true.
     */
    public final void registerDevice(String nodeId, String token, boolean needSourceId, CallbackHolder.ResultCallback<Boolean, String> result) {
        //注册设备
        CloudApiClient.getInstance()
                .registerDevice(nodeId, token, needSourceId)
                .retryWhen(new RetryPolicy(10, 200, 0, 200, AccountManager::logRetryCount))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseObserver<ApiResponse<RegisterDeviceBean>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Reached when the request still fails after retrying. The caller gets the
                        // generic login_fail text, and the exception itself only goes to analytics
                        // and the log.
                        Analysis.newEvent("regDeviceFail").put("reason", e + "").send();
                        CloudLog.infoSafe(LOGIN_LOG_TAG, "regDevice failure e: %s", e);
                        result.invoke(false, AppHolder.appContext.getString(R.string.login_fail));
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<RegisterDeviceBean> r) {
                        String msgTag = !EnvState.isEnabled() ? r.message : "";

                        super.onNext(r);
                        if (r.isSuccess()) {
                            CloudLog.infoSafe(LOGIN_LOG_TAG, "regDevice success result: %s", r);
                            result.invoke(true, r.data.sourceid);
                        } else {
                            Analysis.newEvent("regDeviceFail").put("reason", r.message).send();
                            CloudLog.infoSafe(LOGIN_LOG_TAG, "regDevice failure e: %s", r.message);
                            //token相关错误码
                            if (r.code == 1121 ||
                                    r.code == 1122 ||
                                    (r.code >= 1126 && r.code <= 1138)
                            ) {
                                // Token-related codes (1121, 1122 and 1126 through 1138) are
                                // broadcast on the app event bus. For example, 1130 is posted and
                                // 1125 is not. The caller is still told of the failure on the next
                                // line.
                                EventDefineOfAppEventBus.onTokenError().e(r.code);
                            }
                            result.invoke(false, TextUtils.isEmpty(msgTag) ? r.message : msgTag);
                        }
                    }
                });
    }

    public void addListener(LoginListener2 listener) {
        // Listeners stay referenced here until removeListener is called.
        listeners.add(listener);
    }

    public void removeListener(LoginListener2 listener) {
        listeners.remove(listener);
    }

    /**
     * onReceive calls this for every user-change message, including types it does not act on
     * itself.
     */
    public final void notifyUserChanged(int userChangeType) {
        for (LoginListener2 listener : listeners) {
            listener.onUserChanged(userChangeType);
        }
    }

    /**
     * init calls this with LOGIN_CODE whether or not a saved user exists.
     */
    public final void notifyLaunch(int code) {
        for (LoginListener2 listener : listeners) {
            listener.onLaunch(code);
        }
    }

    /**
     * Tells onLoginCallback and then each listener with SUCCESS_CODE. onLoginResult calls it after
     * saving. init calls it for a same-day restore before the device registration there has
     * finished.
     */
    public final void reportLogin() {
        CloudLog.infoSafe(LAUNCH_LOG_TAG, "reportLogin");
        onLoginCallback(SUCCESS_CODE);
        for (LoginListener2 listener : listeners) {
            listener.onLogin(SUCCESS_CODE);
        }
    }

    /**
     * Listeners first, then onLogoutCallback, which opens the login screen.
     */
    public final void notifyLogout(int logoutCode, String userId) {
        for (LoginListener2 listener : listeners) {
            listener.onLogout(logoutCode, userId);
        }
        onLogoutCallback(logoutCode, userId);
    }

    /**
     * Serializes the whole profile under "login_info", the same key init reads and logoutWithCode
     * removes. The setters below call it after each change so the stored copy follows memory.
     */
    public void saveUserInfo() {
        CloudLog.infoSafe(LOGIN_LOG_TAG, "saveUserInfo %s", userInfo);
        SharedPrefUtil.putSerializable(BaseApplication.getInstance(), "login_info", userInfo);
    }

    /**
     * Merges a server reply into the live profile without saving. Strings replace old values only
     * when non-empty and boxed fields only when non-null, so partial replies don't blank data. For
     * example, username "" keeps the old name. controlapp2apptime and vipexpl instead fall back to
     * 0, and openid is taken whenever non-null, even if empty.
     */
    public final void updateUserInfo(LoginResultInfo.DataBean dataBean) {
        userInfo.userId = TextUtils.isEmpty(dataBean.uid) ? userInfo.userId : dataBean.uid;
        userInfo.userName = TextUtils.isEmpty(dataBean.username) ? userInfo.userName : dataBean.username;
        userInfo.nikeName = TextUtils.isEmpty(dataBean.nickname) ? userInfo.nikeName : dataBean.nickname;
        userInfo.token = TextUtils.isEmpty(dataBean.token) ? userInfo.token : dataBean.token;
        userInfo.portrait = TextUtils.isEmpty(dataBean.portraiturl) ? userInfo.portrait : dataBean.portraiturl;
        userInfo.isBindPhone = dataBean.isbindphone == null ? userInfo.isBindPhone : dataBean.isbindphone;
        userInfo.phone = TextUtils.isEmpty(dataBean.phone) ? userInfo.phone : dataBean.phone;
        userInfo.realName = TextUtils.isEmpty(dataBean.realname) ? userInfo.realName : dataBean.realname;
        userInfo.cardID = TextUtils.isEmpty(dataBean.cardID) ? userInfo.cardID : dataBean.cardID;
        userInfo.viptype = dataBean.viptype == null ? userInfo.viptype : dataBean.viptype;
        userInfo.astrict = dataBean.astrict == null ? userInfo.astrict : dataBean.astrict;
        userInfo.cutofftime = dataBean.cutofftime == null ? userInfo.cutofftime : dataBean.cutofftime;
        userInfo.residuetime = dataBean.residuetime == null ? userInfo.residuetime : dataBean.residuetime;
        userInfo.pushswitch = dataBean.pushswitch == null ? userInfo.pushswitch : dataBean.pushswitch;
        userInfo.saveflowswitch = dataBean.saveflowswitch == null ? userInfo.saveflowswitch : dataBean.saveflowswitch;
        userInfo.newgamepushwitch = dataBean.newgamepushwitch == null ? userInfo.newgamepushwitch : dataBean.newgamepushwitch;
        userInfo.regtime = dataBean.regtime == null ? userInfo.regtime : dataBean.regtime;
        userInfo.nowtime = dataBean.nowtime == null ? userInfo.nowtime : dataBean.nowtime;
        userInfo.othercontroltime = dataBean.othercontroltime == null ? userInfo.othercontroltime : dataBean.othercontroltime;
        //序列化vip信息
        List<UserInfo.MemberInfo> viplistTemp = new ArrayList<>();
        if (!TextUtils.isEmpty(dataBean.viplist))
            viplistTemp = new Gson().fromJson(dataBean.viplist, new TypeToken<List<UserInfo.MemberInfo>>() {
            }.getType());
        //序列化勋章信息
        List<UserMedalInfo> medallistTemp = new ArrayList<>();
        if (!TextUtils.isEmpty(dataBean.medallist)) {
            medallistTemp = new Gson().fromJson(dataBean.medallist, new TypeToken<List<UserMedalInfo>>() {
            }.getType());
        }
        // A null viplist keeps the old list. An empty string is not null, so it produces the empty
        // viplistTemp and clears the list. medallist follows the same rule.
        userInfo.viplist = dataBean.viplist == null ? userInfo.viplist : viplistTemp;
        userInfo.nowtime = dataBean.nowtime == null ? userInfo.nowtime : dataBean.nowtime;
        userInfo.medallist = dataBean.medallist == null ? userInfo.medallist : medallistTemp;
        userInfo.isrealname = dataBean.isrealname == null ? userInfo.isrealname : dataBean.isrealname;
        // Afterwards both lists are non-null for readers, whatever the reply held.
        if (userInfo.viplist == null) {
            userInfo.viplist = new ArrayList<>(1);
        }
        if (userInfo.medallist == null) {
            userInfo.medallist = new ArrayList<>(1);
        }
        userInfo.ronpushwitch = dataBean.ronpushwitch == null ? userInfo.ronpushwitch : dataBean.ronpushwitch;
        // Unlike most fields, these two reset to 0 when the reply omits them instead of keeping
        // the old value.
        userInfo.controlapp2apptime = dataBean.controlapp2apptime == null ? 0 : dataBean.controlapp2apptime;
        userInfo.vipexpl = dataBean.vipexpl == null ? 0 : dataBean.vipexpl;
        userInfo.openid = dataBean.openid == null ? userInfo.openid : dataBean.openid;
    }

    /**
     * Memory only; callers call saveUserInfo afterwards.
     */
    public final void saveSourceIdAndTime(String sourceId, long launchTime) {
        userInfo.sourceId = sourceId;
        userInfo.localLoginTime = launchTime;
    }

    /**
     * Each single-field setter from here on writes into the live profile and persists the whole
     * profile immediately.
     */
    public void updatePortrait(String portrait) {
        userInfo.portrait = portrait;
        saveUserInfo();
    }

    public void updateMedalList(List<UserMedalInfo> medallist) {
        // Stores the reference as given, so a null here stays null. updateUserInfo, by contrast,
        // never leaves the list null.
        userInfo.medallist = medallist;
        saveUserInfo();
    }

    public void updateNewGamePushSwitch(int newgamepushwitch) {
        userInfo.newgamepushwitch = newgamepushwitch;
        saveUserInfo();
    }

    public void updateOtherControlTime(int othercontroltime) {
        userInfo.othercontroltime = othercontroltime;
        saveUserInfo();
    }

    public void updatePhone(String phone) {
        userInfo.phone = phone;
        saveUserInfo();
    }

    public void updatePushSwitch(int pushswitch) {
        userInfo.pushswitch = pushswitch;
        saveUserInfo();
    }

    public void updateRealNameStatus(int isrealname) {
        userInfo.isrealname = isrealname;
        saveUserInfo();
    }

    public void updateRonPushSwitch(int ronpushwitch) {
        userInfo.ronpushwitch = ronpushwitch;
        saveUserInfo();
    }

    public void updateSaveFlowSwitch(int saveflowswitch) {
        userInfo.saveflowswitch = saveflowswitch;
        saveUserInfo();
    }

    public void fetchUserInfo(CallbackHolder.Callback2<UserInfo> callback) {
        // Uses the credentials held by this manager, unlike fetchUserVipInfo, which reads them
        // from UserSession.
        AccountApi.getInstance(AppHolder.appContext).getUserInfo(userInfo.userId, userInfo.token, (userInfo, throwable) -> onUserInfoUpdated(callback, userInfo, throwable));
    }

    public void updateUserName(String userName) {
        userInfo.userName = userName;
        saveUserInfo();
    }

    public void fetchUserVipInfo(CallbackHolder.Callback2<UserInfo> callback) {
        // Credentials come from UserSession rather than from the userInfo field.
        AccountApi.getInstance(AppHolder.appContext).getVipInfo(UserSession.getUserId(), UserSession.getUserInfo().token, (userInfo, throwable) -> onUserVipInfoUpdated(callback, userInfo, throwable));
    }

    /**
     * Overwrites every vip field unconditionally, with no merge, and saves.
     */
    public void updateVipInfo(int vipType,
                              int astrict,
                              long cutofftime,
                              long residuetime,
                              long nowtime,
                              List<UserInfo.MemberInfo> viplist) {
        userInfo.viptype = vipType;
        userInfo.astrict = astrict;
        userInfo.cutofftime = cutofftime;
        userInfo.residuetime = residuetime;
        userInfo.nowtime = nowtime;
        userInfo.viplist = viplist;
        saveUserInfo();
    }

    /**
     * A cache hit invokes the callback synchronously before returning. Otherwise it is invoked
     * later from onConfigFetched. Calls made before the first reply arrives each start their own
     * request.
     */
    public void fetchConfigInfo(CallbackHolder.Callback2<InitResult> callback) {
        CloudLog.infoSafe(LOGIN_LOG_TAG, "fetchConfigInfo start");
        if (configInfo != null) {
            callback.invoke(configInfo);
            CloudLog.infoSafe(LOGIN_LOG_TAG, "fetchConfigInfo cache");
            return;
        }
        AccountApi.getInstance(BaseApplication.getInstance()).getInitConfig((result, throwable) -> onConfigFetched(callback, result, throwable));
    }

    /**
     * Logs in again using the stored uid as uid and the saved token as auth in "auto" mode. It
     * goes through the same startLogin path, so success re-registers the device and reports the
     * login, and failure logs out through onTokenRefreshed.
     */
    public final void freshToken() {
        CloudLog.infoSafe(LOGIN_LOG_TAG, "freshToken start");
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.uid = userInfo.userId;
        loginInfo.auth = userInfo.token;
        loginInfo.loginmode = "auto";
        startLogin(AppHolder.appContext, loginInfo, this::onTokenRefreshed);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Only ONK_KEY and PHONE are handled; any other type does nothing.
     */
    public void startLoginActivity(Activity activity, LoginInterface.LoginType loginType) {
        if (loginType == LoginInterface.LoginType.ONK_KEY) {
            ServiceDelegate.instance.getLoginProvider().login(activity, LoginInterface.LoginType.ONK_KEY);
        } else if (loginType == LoginInterface.LoginType.PHONE) {
            ServiceDelegate.instance.getLoginProvider().login(activity, LoginInterface.LoginType.PHONE);
        }
    }

    @Override
    public void onConnect() {
        fetchUserInfo(AccountManager::onNetworkReconnected);
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onDisConnect(int errorCode) {
    }

    @Override
    public void onReceive(final MsgWrapper msgWrapper) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Account messages: error 103 shows the other-user-login dialog, 101, 102 and 104 show the
        // offline dialog with the code, 107 checks freeze status, and 108 shows the login-expired
        // dialog. Each of these disconnects the channel first, and any other error is only logged.
        if (msgWrapper.msgId == 1) {
            CloudLog.infoSafe(LOGIN_LOG_TAG, "MSG_TYPE_ACCOUNT: %s", msgWrapper.error);
            if (msgWrapper.error == 103) {
                AppContext.getInstance().getChannel().disConnect();
                DialogHelper.showOtherUserLoginDialog(activity);
            } else if (msgWrapper.error == 102 || msgWrapper.error == 101 || msgWrapper.error == 104) {
                AppContext.getInstance().getChannel().disConnect();
                DialogHelper.showOfflineDialog(activity, msgWrapper.error + "");
            } else if (msgWrapper.error == 107) {
                AppContext.getInstance().getChannel().disConnect();
                DialogHelper.checkFreezeStatus();
            } else if (msgWrapper.error == 108) {
                // 108 also drops the cached account for the session's phone before disconnecting.
                AccountCache.remove(UserSession.getUserInfo().phone);
                AppContext.getInstance().getChannel().disConnect();
                DialogHelper.showLoginExpireDialog(activity, activity.getString(R.string.device_has_since_been_deleted));
            }
        } else if (msgWrapper.msgId == 10004) {
            CloudLog.infoSafe(LOGIN_LOG_TAG, "MSG_TYPE_DEVICE");
            // Device messages always disconnect the channel, even when the body is not a
            // DeviceResponseBody.
            AppContext.getInstance().getChannel().disConnect();
            if (msgWrapper.msg instanceof DeviceResponseBody) {
                final DeviceResponseBody msg = (DeviceResponseBody) msgWrapper.msg;
                AccountCache.remove(UserSession.getUserInfo().phone);
                if (msg.changeType == 2) {
                    // residuetime is multiplied by 1000 and then 1000 is subtracted. For example,
                    // 90 becomes 89000 before formatRemainTime formats it.
                    DialogHelper.showKickDialog(activity, activity.getString(R.string.phone_has_been_frozen) + "：" + JumpUtils.formatRemainTime(msg.residuetime * 1000 - 1000));
                } else if (msg.changeType == 1) {
                    // Falls back to recoveryMsg when msgJson is missing or any step below throws.
                    String str = msg.recoveryMsg;
                    try {
                        JSONObject jsonObject4 = new JSONObject(msg.msgJson);
                        long hour = jsonObject4.optLong("hour");
                        long minute = jsonObject4.optLong("minute");
                        jsonObject4.optInt("devicename");

                        //服务端时间为北京时间，转换为本地时区
                        DateFormat americaDF = new SimpleDateFormat("HH:mm");
                        // The time is parsed as Shanghai time and then formatted in the device
                        // zone. For example, hour 8 and minute 5 give "8:5", read as 08:05 there,
                        // which is shown as "00:05" on a device set to UTC.
                        americaDF.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                        Date da = americaDF.parse(hour + ":" + minute);
                        americaDF.setTimeZone(TimeZone.getDefault());

                        str = ResourceUtils.getString(R.string.delete_phone_from_your_ps_pls_editor_psw, americaDF.format(da));
                    } catch (Throwable throwable2) {
                    }
                    DialogHelper.showLoginExpireDialog(activity, str);
                }
            }
        } else if (msgWrapper.msgId == 10007
                && (msgWrapper.msg instanceof UserResponseBody)
        ) {
            // Handled only when the body is a UserResponseBody; other bodies with this id are
            // ignored.
            UserResponseBody msg = (UserResponseBody) msgWrapper.msg;
            CloudLog.infoSafe(LOGIN_LOG_TAG, "MSG_TYPE_USER msg:" + msg);
            // Type 1 updates portrait and name, saving twice. Types 3 and 6 show a toast and log
            // out. Types 2 and 4 do nothing here. Every type, known or not, still reaches
            // notifyUserChanged below.
            if (msg.changeType == 1) {
                updatePortrait(msg.portrait);
                updateUserName(msg.username);
            } else if (msg.changeType == 2) {
            } else if (msg.changeType == 3) {
                ToastUtils.show("密码已修改");
                AppContext.getInstance().getAccountManager().logout();
            } else if (msg.changeType == 4) {
            } else if (msg.changeType == 6) {
                ToastUtils.show("账号已注销");
                AppContext.getInstance().getAccountManager().logout();
            }
            // Runs after any logout above.
            notifyUserChanged(msg.changeType);
        }
    }

    /**
     * Finishes all open activities of the caller's class, then starts the main activity by a fixed
     * class name in the caller's package, then finishes the caller itself.
     */
    public void gotoMainActivity(Activity activity) {
        CloudLog.infoSafe(LOGIN_LOG_TAG, "gotoMainActivity activity: " + activity);
        ActivityUtils.finishActivity(activity.getClass());
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity.getPackageName(), "com.bralavan.connect.main.MainActivity"));
        // Required because the start uses the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityWithSafeDk(AppHolder.appContext, intent);
        activity.finish();
    }

    public void init(Context ctx) {
        // Nothing is restored or registered until the user agreement has been accepted.
        if (!BaseApplication.getInstance().isAgree()) {
            return;
        }
        CloudLog.infoSafe(LAUNCH_LOG_TAG, "init");
        // Fire-and-forget: the result is only cached in configInfo.
        fetchConfigInfo(AccountManager::onInitResult);

        // A missing saved profile gives an empty one, which isLoggedIn treats as logged out.
        UserInfo temp = (UserInfo) SharedPrefUtil.getObject(BaseApplication.getInstance(), "login_info");
        if (temp == null) {
            temp = new UserInfo();
        }
        userInfo = temp;
        // A restored profile may lack these lists, so they are filled in before anyone reads them.
        if (userInfo.viplist == null) {
            userInfo.viplist = new ArrayList<>(2);
        }
        if (userInfo.medallist == null) {
            userInfo.medallist = new ArrayList<>(2);
        }
        CloudLog.infoSafe(LOGIN_LOG_TAG, "init begin. userInfo: " + userInfo);
        notifyLaunch(LOGIN_CODE);

        if (isLoggedIn()) {
            // Same calendar day: listeners are told at once from the stored profile and the device
            // is re-registered in the background, with failure ignored. On a new day freshToken
            // runs instead, and its failure logs out.
            if (!isNewDay()) {
                reportLogin();
                registerDevice(userInfo.userId,
                        userInfo.token,
                        false,
                        this::onAutoLoginResult);
            } else {
                freshToken();
            }
        }
    }

    /**
     * Both uid and token must be non-empty; either one alone counts as logged out.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(userInfo.userId)
                && !TextUtils.isEmpty(userInfo.token);
    }

    /**
     * Compares calendar dates in the default time zone, not elapsed time. A login at 23:50
     * followed by a restart at 00:10 the next day counts as a new day.
     */
    public final boolean isNewDay() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return !dateFormat.format(new Date(System.currentTimeMillis())).equals(dateFormat.format(new Date(userInfo.localLoginTime)));
    }

    public static void startActivityWithSafeDk(Context context, Intent intent) {
        // Logs a fixed line, then starts the intent, and ignores a null intent. The context must
        // be able to start the activity, which is why gotoMainActivity adds
        // FLAG_ACTIVITY_NEW_TASK.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
