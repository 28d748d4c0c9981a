/*
 * Application entry point. attachBaseContext wraps the context for the locale before setting up
 * MultiDex. onCreate runs the start-up chain only in the main process: the primary service,
 * locale, key-value store, agreement flag, UI defaults, config, Global, player page cache, app
 * context and the two Rx error handlers. onAgree persists the user's consent and then reruns the
 * config, Global, cache and context setup. The nested AppBridge is installed as the primary
 * service and forwards event, push, account and file calls to CloudApiClient, AppConfig and
 * AppContext.
 */
package com.android.cloud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import androidx.annotation.NonNull;

import api.BaseObserver;
import api.CloudApiClient;

import app.cloud.CloudLog;

import com.blankj.utilcode.util.ActivityUtils;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.entity.PushExtObj;
import com.ld.projectcore.entity.UserInfo;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.entry.info.LoginInfo;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.server.exception.TokenException;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.core.EnvState;
import app.core.PrimaryService;
import app.core.ServiceDelegate;

import env.EnvConstants;

import app.files.FileItem;

import com.bralavan.connect.Global;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import locale.LocaleManager;

import app.misc.PlayerPageCache;

import app.prefs.CallbackHolder.Callback2;
import app.prefs.CallbackHolder.Callback3;
import app.prefs.NetworkUtils2;
import app.prefs.SharedPrefUtil;

import app.core3.AppContext;

import rx.RxSchedulers;

import app.storage.KvStore;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfAppEventBus;

import com.lxj.xpopup.XPopup;

import account.UserSession;

import java.util.List;
import java.util.Map;

/**
 * <p>应用 Application，负责启动时的初始化</p>
 */
public class App extends BaseApplication {

    public static final String LOG_TAG = "Launch--App:";

    /**
     * 是否同意
     */
    public boolean agreed = true;

    @Override
    public void attachBaseContext(Context base) {
        // The context is wrapped before it is passed up, so the base context the application
        // stores is the wrapped one.
        super.attachBaseContext(LocaleManager.wrapContext(base));
        Global.preInit();
        // MultiDex.install needs the base context, so it must come after super.attachBaseContext.
        MultiDex.install(this);
    }

    /**
     * With EnvState enabled, agreement is treated as given. Otherwise the stored isAgreement flag
     * is read, which defaults to false when nothing has been saved yet, as on a first launch.
     */
    public final void initAgreement() {
        if (EnvState.isEnabled()) {
            agreed = true;
        } else {
            agreed = SharedPrefUtil.getBoolean2(BaseApplication.getInstance(), "isAgreement", false);
        }

    }

    public final void initUi() {
        XPopup.setRadius(100);
        // Eight hex digits are read as ARGB, so the alpha is zero and the popup background is
        // fully transparent.
        XPopup.setBackgroundColor(Color.parseColor("#00000000"));
    }

    @Override
    public UserInfo getUserInfo() {
        return UserSession.getUserInfo();
    }

    @Override
    public boolean isAgree() {
        return agreed;
    }

    @Override
    public boolean isGPing() {
        return AppConfig.isGPing2();
    }

    @Override
    public void onAgree() {
        // Sets the flag in memory and then runs the same config, Global, cache and AppContext init
        // that onCreate runs in the main process, so these run again after consent. The
        // ServiceDelegate reset comes last.
        super.onAgree();
        agreed = true;
        CloudLog.info(LOG_TAG, "onAgree");
        // Persisted so that initAgreement reads true on every later launch.
        SharedPrefUtil.putBoolean(BaseApplication.getInstance(), "isAgreement", true);

        AppConfig.loadConfig();
        Global.init();

        PlayerPageCache.init();
        AppContext.getInstance().init();
        ServiceDelegate.instance.reset();
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/android/cloud/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        CloudLog.info(LOG_TAG, "########################################################");
        CloudLog.info(LOG_TAG, "#                        APP启动                        #");
        CloudLog.info(LOG_TAG, "########################################################");
        // Set before the process check, so every process gets the environment code, not only the
        // main one.
        EnvState.setEnvCode(EnvConstants.code);
        // All service setup, including both Rx error handlers, happens only in the main process.
        if (NetworkUtils2.isMainProcess(this)) {
            // AppBridge becomes the primary service behind ServiceDelegate for this process before
            // any other start-up step runs.
            ServiceDelegate.setPrimaryService(new AppBridge());
            LocaleManager.init(this);
            KvStore.init();
            // The KV-loaded event is posted only after KvStore.init has returned.
            EventDefineOfAppEventBus.onInitKVLoaded().e(1);
            initAgreement();
            initUi();
            AppConfig.loadConfig();
            Global.init();
            PlayerPageCache.init();
            AppContext.getInstance().init();
            // The handlers are installed last. The RxJava global handler only logs, while the
            // RxSchedulers one also reacts to TokenException.
            RxJavaPlugins.setErrorHandler(App::onRxJavaError);
            RxSchedulers.setErrorHandler(App::onRxUtilsError);
        }

        CloudLog.info(LOG_TAG, "onCreate end");
    }

    /**
     * Only TokenException is acted on: the connection is dropped, and the offline dialog is shown
     * on the current top activity with the exception's message. Any other error passes through
     * with no action.
     */
    public static void onRxUtilsError(Throwable e) throws Throwable {
        if (e instanceof TokenException) {
            CloudLog.info(LOG_TAG, "RxUtils.setErrorHandler e ==> " + e);
            AppContext.getInstance().getConnectionManager().disConnect();
            DialogHelper.showOfflineDialog(ActivityUtils.getTopActivity(), e.getMessage());
        }
    }

    /**
     * Once a handler is set, RxJavaPlugins calls it instead of forwarding undeliverable errors to
     * the thread's uncaught exception handler. This one only logs the error.
     */
    public static void onRxJavaError(Throwable e) throws Throwable {
        CloudLog.info(LOG_TAG, "RxJavaPlugins.setErrorHandler e ==> " + e);
    }

    /**
     * Implements PrimaryService for the app. Each network call goes through CloudApiClient, is
     * composed with RxSchedulers.ioToMain and is subscribed with a BaseObserver.
     */
    public static class AppBridge implements PrimaryService {

        @Override
        public void logEvent(String event, Map<String, Object> map) {
            // The response is ignored in onNext, so the event report is sent and nothing waits on
            // its outcome.
            CloudApiClient.getInstance().reportEvent(event, map)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new BaseObserver<ApiResponse>() {
                        @Override
                        public void onNext(@NonNull ApiResponse response) {
                        }
                    });
        }

        @Override
        public boolean isLoggedIn() {
            return AppConfig.isMiGPing();
        }

        @Override
        public boolean isVipUser() {
            return AppConfig.isHwGPing();
        }

        @Override
        public void handlePush(PushExtObj extObj) {
            CloudLog.info("PushHelper--PushUtils:", "requestPush %s", extObj);
            // The push request result is discarded the same way as in logEvent.
            CloudApiClient.getInstance().sendPushRequest(extObj)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new BaseObserver<ApiResponse>() {
                        @Override
                        public void onNext(@NonNull ApiResponse response) {
                        }
                    });
        }

        @Override
        public void verifyToken(String token, Callback2<Boolean> callback) {
            // The token is sent through bindPushAlias with a null second argument. The callback
            // gets true only when the response reports success, and false for any other response.
            // It is invoked only from onNext.
            CloudApiClient.getInstance().bindPushAlias(token, null)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new BaseObserver<ApiResponse>() {
                        @Override
                        public void onNext(@NonNull ApiResponse response) {
                            CloudLog.info("PushHelper--PushUtils:", "uploadPushDeviceToken end code: %s", response);
                            if (response.isSuccess()) {
                                callback.invoke(true);
                            } else {
                                callback.invoke(false);
                            }
                        }
                    });
        }

        @Override
        public void updateDeviceList(List<FileItem> list) {
            AppContext.getInstance().getFileManager().syncTasks(list);
        }

        @Override
        public void bindAccount(String alias, String tag, Callback2<Boolean> callback) {
            // Works like verifyToken, but the alias and tag go to pushRegister, and only the
            // response code is logged.
            CloudApiClient.getInstance().pushRegister(alias, tag, null)  //绑定设置推送的别名和标签
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new BaseObserver<ApiResponse>() {
                        @Override
                        public void onNext(@NonNull ApiResponse response) {
                            CloudLog.info("PushHelper--PushUtils:", "updatePushAliasOrTag end code: %s", response.code);
                            if (response.isSuccess()) {
                                callback.invoke(true);
                            } else {
                                callback.invoke(false);
                            }
                        }
                    });
        }

        @Override
        public String getUserId() {
            return AppContext.getInstance().getFileManager().userId;
        }

        @Override
        public void fetchSessionToken(Callback2<String> callback) {
            AppContext.getInstance().getAccountManager().fetchConfigInfo(initResult -> {
                // A null initResult is mapped to an empty string before the callback runs.
                callback.invoke(initResult == null ? "" : initResult.oneClickPhoneSecretAndroid);
            });
        }

        @Override
        public void launchAuth(Context context, Bundle bundle, Callback3<Context, Boolean, String> callback) {
            LoginInfo info = new LoginInfo();
            // Bundle.getString returns null for a missing key, so any of the four login fields can
            // be null.
            info.loginmode = bundle.getString("loginmode");
            info.auth = bundle.getString("auth");
            info.username = bundle.getString("username");
            info.password = bundle.getString("password");
            AppContext.getInstance().getAccountManager().startLogin(context, info, (it, isSuccess, msg) -> {
                // The caller's callback runs first. On success, the context handed back is cast to
                // Activity to open the main screen, so startLogin must pass an Activity whenever
                // it reports success, or the cast throws ClassCastException.
                callback.invoke(it, isSuccess, msg);
                if (isSuccess) {
                    Activity activity = (Activity) it;
                    AppContext.getInstance().getAccountManager().gotoMainActivity(activity);
                }
            });
        }

        @Override
        public String getDeviceId() {
            return AppConfig.ip;
        }

        @Override
        public boolean isInitialized() {
            return AppConfig.isGPing2() || AppConfig.isGPer();
        }

        @Override
        public long getServerTime() {
            return AppContext.getInstance().getFileManager().getTotalSize();
        }
    }
}
