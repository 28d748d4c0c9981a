/*
 * Queries the cloud API for app update info and, when the server's version_code is greater than
 * the installed one, hands the response to an update dialog; otherwise it reports through an
 * UpdateCallback. checkUpdateWithTips sends an expected version to getAppUpdateExpected, while
 * checkUpdate uses getAppUpdate and can toast that the app is current. The three network methods
 * do nothing at all when EnvState reports isEnv500 or a whitelisted user. The dialog is not built
 * on certain Xiaomi and Huawei devices when their AppConfig switches are on and EnvState is not
 * enabled.
 */
package app.misc;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RomUtils;
import com.ld.playstream.R;
import com.ld.projectcore.entity.AppUpdateBean;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.AppConfig;
import com.bralavan.connect.update.AppTipsDialog;

import app.prefs.CallbackHolder;
import app.prefs.ToastUtils;
import app.prefs.TextFallbackHelper;
import app.core.EnvState;
import api.CloudApiClient;
import api.BaseObserver;
import rx.RxSchedulers;
import app.cloud.CloudLog;

public class AppUpdateChecker {
    /**
     * Plain pass-through to showUpdateDialogIfAllowed; the raw types let callers pass an untyped
     * response and callback.
     */
    public static void showUpdateDialog(Activity activity, ApiResponse result, boolean isCheckVersion, CallbackHolder.Callback2 callback) {
        showUpdateDialogIfAllowed(activity, result, isCheckVersion, callback);
    }

    public static void checkUpdateWithTips(Activity activity, int version, UpdateCallback callback) {
        // These two guards leave the request unsent and the callback untouched, so callers see
        // neither onNoUpdate nor onError.
        if (EnvState.isEnv500()) return;
        if (EnvState.isWhitelistedUser()) {
            return;
        }
        CloudApiClient.getInstance().getAppUpdateExpected(version).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<AppUpdateBean>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<AppUpdateBean> result) {
                        CloudLog.infoSafe("AppUpdate--", "checkTips: data=%s", result.data);
                        int currCode = TextFallbackHelper.getVersionCode();
                        // Only a newer server version_code takes the dialog path; an equal or
                        // lower code, or a non-success response, counts as no update.
                        if (result.isSuccess() && result.data.version_code > currCode) {
                            // The check flag is fixed to true here, unlike checkUpdate, which
                            // forwards its caller's isCheckVersion.
                            showUpdateDialog(activity, result, true, (CallbackHolder.Callback2<Boolean>) isSuccess -> confirmCallback(callback, isSuccess));
                        } else {
                            if (callback != null) {
                                callback.onNoUpdate();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (callback != null) {
                            callback.onError();
                        }
                    }

                    // Calls onConfirm whatever the Boolean holds; since dismissing the dialog
                    // invokes the callback with false, a dismissal also ends up here.
                    public static void confirmCallback(UpdateCallback callback, Boolean isSuccess) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                });
    }

    public static void checkUpdate(Activity activity, boolean showCheckTips, boolean isCheckVersion, UpdateCallback callback) {
        if (EnvState.isEnv500()) return;
        if (EnvState.isWhitelistedUser()) {
            return;
        }
        CloudApiClient.getInstance().getAppUpdate().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<AppUpdateBean>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<AppUpdateBean> result) {
                        CloudLog.infoSafe("AppUpdate--", "checkTips: data=%s", result.data);
                        int currCode = TextFallbackHelper.getVersionCode();
                        if (result.isSuccess() && result.data.version_code > currCode) {
                            showUpdateDialog(activity, result, isCheckVersion, (CallbackHolder.Callback2<Boolean>) isSuccess -> confirmCallback(callback, isSuccess));
                        } else {
                            // The latest-version toast appears only when the caller asked for
                            // tips, and it also shows after a non-success response.
                            if (showCheckTips) {
                                ToastUtils.show(activity.getString(R.string.the_current_version_is_the_latest));
                            }
                            if (callback != null) {
                                callback.onNoUpdate();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (callback != null) {
                            callback.onError();
                        }
                    }

                    public static void confirmCallback(UpdateCallback callback, Boolean result) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                });
    }

    /**
     * Delivers the raw update data on success only; failures and non-success responses never call
     * back, and no version comparison is made.
     */
    public static void fetchLatestUpdate(CallbackHolder.Callback2<AppUpdateBean> callback) {
        if (EnvState.isEnv500()) return;
        if (EnvState.isWhitelistedUser()) {
            return;
        }
        CloudApiClient.getInstance().getAppUpdate().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<AppUpdateBean>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<AppUpdateBean> result) {
                        CloudLog.infoSafe("AppUpdate--", "checkTips: data=%s", result.data);
                        if (result.isSuccess()) {
                            callback.invoke(result.data);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    /**
     * Always sends false, which the checkUpdate paths turn into UpdateCallback.onConfirm through
     * confirmCallback.
     */
    public static void onUpdateDialogDismissed(CallbackHolder.Callback2 callback, DialogInterface dialog) {
        if (callback != null) {
            callback.invoke(false);
        }
    }

    /**
     * In checkUpdate and checkUpdateWithTips, onNoUpdate and onError come straight from the
     * response, while onConfirm only comes later from the dialog's dismiss listener.
     */
    public interface UpdateCallback {
        void onError();

        void onConfirm();

        void onNoUpdate();
    }

    public static void showUpdateDialogIfAllowed(Activity activity, ApiResponse<AppUpdateBean> result, boolean isCheckVersion, CallbackHolder.Callback2<Boolean> callback) {
        // Both suppression checks apply only when EnvState.isEnabled() is false; when either
        // matches, no dialog is built and the callback is never invoked.
        if (!EnvState.isEnabled() && RomUtils.isXiaomi() && AppConfig.isMiGPing()) {
            // 小米机型且开关开启时不弹更新弹窗
            CloudLog.infoSafe("AppUpdate--", "Env.isXiaoMi() && AppConfig.isMiRVing()");
            return;
        }

        if (!EnvState.isEnabled() && RomUtils.isHuawei() && AppConfig.isHwGPing()) {
            // 华为机型且开关开启时不弹更新弹窗
            CloudLog.infoSafe("AppUpdate--", "Env.isHuawei() && AppConfig.isHwRVing()");
            return;
        }

        // The dialog gets the update payload and the flag; the dismiss listener is the only link
        // back to the caller's callback.
        AppTipsDialog dialog = new AppTipsDialog(activity);
        dialog.setUpdateData(result.data, isCheckVersion);
        dialog.setOnDismissListener(dialog1 -> onUpdateDialogDismissed(callback, dialog1));
    }


}
