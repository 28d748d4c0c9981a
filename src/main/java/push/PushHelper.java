/*
 * Sets up TIM push for a user and turns notification clicks into in-app actions. init runs the
 * prepare and start hooks, skipping the start when the user has not agreed. registerPush2
 * configures the push manager, binds the user id, registers the app and adds a click listener. It
 * keeps the register callback and the listener in static fields so that unregisterPush can later
 * remove exactly those objects. A clicked notification's JSON payload is parsed into a PushExtObj
 * and, depending on its type, routed either to ServiceDelegate or to a URL opener.
 */
package push;

import android.content.Context;

import app.core.EnvState;
import app.core.ServiceDelegate;
import app.log.AppLogger;
import app.prefs.JumpUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.entity.PushExtObj;
import com.tencent.qcloud.tim.push.TIMPushCallback;
import com.tencent.qcloud.tim.push.TIMPushListener;
import com.tencent.qcloud.tim.push.TIMPushManager;

import java.util.Iterator;

import org.json.JSONObject;

public class PushHelper {

    public static final String TAG = "Push--PushHelper:";

    public static TIMPushCallback registerCallback;
    public static TIMPushListener pushListener;

    /**
     * prepare runs regardless of consent; startPush runs only after isAgree returns true.
     */
    public static void init() {
        prepare(BaseApplication.getInstance());
        if (!BaseApplication.getInstance().isAgree()) {
            return;
        }
        startPush(BaseApplication.getInstance());
    }

    public static void prepare(Context context) {
    }

    public static void startPush(Context context) {
    }

    /**
     * Does nothing for whitelisted users or when ServiceDelegate is already initialized; otherwise
     * the steps below run in order, with the registration ID set before registerPush is called.
     */
    public static void registerPush2(final String uid) {
        if (EnvState.isWhitelistedUser()) {
            return;
        }
        if (ServiceDelegate.instance.isInitialized()) {
            return;
        }
        AppLogger.infoSafe(TAG, "addPushListener");
        //强制使用FCM通道
        TIMPushManager.getInstance().forceUseFCMPushChannel(true);
        // Passing false keeps notifications shown while the app is in the foreground.
        TIMPushManager.getInstance().disablePostNotificationInForeground(false);
        TIMPushManager.getInstance().setRegistrationID(uid, new TIMPushCallback() {
            @Override
            public void onError(int errCode, String errMsg, Object data) {
                super.onError(errCode, errMsg, data);
                AppLogger.infoSafe(TAG, "setRegistrationID uid:%s errCode: %s errMsg: %s data: %s", uid, errCode, errMsg, data);

            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                AppLogger.infoSafe(TAG, "setRegistrationID uid: %s onSuccess: %s", uid, data);

            }
        });
        registerCallback = new TIMPushCallback() {
            @Override
            public void onError(int errCode, String errMsg, Object data) {
                super.onError(errCode, errMsg, data);
                AppLogger.infoSafe(TAG, "registerPush errCode: %s errMsg: %s data: %s", errCode, errMsg, data);

            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                AppLogger.infoSafe(TAG, "registerPush onSuccess: %s", data);
            }
        };
        TIMPushManager.getInstance().registerPush(
                BaseApplication.getInstance(),
                0,
                "YOUR_TIM_PUSH_APP_KEY",
                registerCallback);
        pushListener = new TIMPushListener() {
            /**
             * 通知被点击的回调
             *
             * @param content 推送的具体内容
             */
            @Override
            public void onNotificationClicked(String content) {
                AppLogger.infoSafe(TAG, "onNotificationClicked =" + content);
                // The app is brought up before the payload is parsed, so it opens even when the
                // content is null or malformed.
                AppUtils.launchApp(BaseApplication.getInstance().getPackageName());
                if(null != content){
                    // Any exception from parsing or handling is caught and dropped, leaving the
                    // app launch as the only effect.
                    try {
                        PushExtObj extObj = new PushExtObj();
                        JSONObject jsonObject = new JSONObject(content);
                        extObj.url = jsonObject.optString("url");
                        extObj.type = jsonObject.optInt("type");
                        JSONObject paramObj = jsonObject.optJSONObject("param");
                        if (paramObj != null) {
                            // Each param value is read as a string, so {"param":{"id":5}} stores
                            // id as "5".
                            Iterator<String> keys = paramObj.keys();
                            while (keys.hasNext()) {
                                String str = keys.next();
                                String value = paramObj.optString(str);
                                extObj.param.put(str, value);
                            }
                        }
                        // Type 1 hands the object to ServiceDelegate and type 2 opens its url; any
                        // other type, including 0 when type is missing, does nothing beyond
                        // launching the app.
                        if(extObj.type == 1){
                            AppLogger.infoSafe(TAG, "onNotificationClicked =" + content);
                            ServiceDelegate.instance.handlePush(extObj);
                        }else if(extObj.type == 2){
                            String url = extObj.url;
                            AppLogger.infoSafe(TAG, "onNotificationClicked openView=" + url);
                            JumpUtils.openUrl(BaseApplication.getInstance(),url);
                        }
                    }catch (Throwable ignored){

                    }
                }
            }
        };
        TIMPushManager.getInstance().addPushListener(pushListener);
    }

    /**
     * Each removal is skipped if its object was never created, but all notifications are cancelled
     * in every case.
     */
    public static void unregisterPush(String uid) {
        if (registerCallback != null) {
            TIMPushManager.getInstance().unRegisterPush(registerCallback);
        }
        if (pushListener != null) {
            TIMPushManager.getInstance().removePushListener(pushListener);
        }
        NotificationUtils.cancelAll();
    }



}
