/*
 * Reports to the cloud API whether the device has Wi-Fi or mobile data, skipping the report when
 * EnvState is enabled or the user has not agreed. syncNetworkState compares current connectivity
 * with the static lastNetworkOnline and with userId, the session user from the last successful
 * report. reportNetworkState sends the request, and on success ReportCallback copies the session
 * user id into userId. A user switch therefore forces one report, and after that only
 * online/offline transitions are sent.
 */
package account;

import android.annotation.SuppressLint;

import app.core.EnvState;

import com.blankj.utilcode.util.NetworkUtils;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.sdk.account.api.result.ApiResponse;

import api.CloudApiClient;

import rx.RetryPolicy;
import rx.RxSchedulers;

import account.UserSession;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class AgreementSync {

    public static final AgreementSync INSTANCE = new AgreementSync();

    /**
     * Written only by ReportCallback after a successful report, so a failed report leaves it
     * unchanged and the next sync treats the user as new and reports again.
     */
    public static String userId = "";

    public static boolean lastNetworkOnline;

    public static final void setUserId(String userId) {
        AgreementSync.userId = userId;
    }

    public final void syncNetworkState() {
        if (EnvState.isEnabled()) {
            return;
        }
        if (!BaseApplication.getInstance().isAgree()) {
            return;
        }
        boolean wifiOnline = NetworkUtils.isWifiConnected();
        boolean mobileOnline = NetworkUtils.isMobileData();
        boolean networkOnline = wifiOnline || mobileOnline;
        // A different user always reports; the same user only reports on a change
        if (!Objects.equals(userId, String.valueOf(UserSession.getUserId()))) {
            lastNetworkOnline = networkOnline;
            reportNetworkState(networkOnline);
            return;
        }
        // For the same user, last true and now offline sends false, offline to online sends true,
        // and an unchanged state sends nothing.
        if (lastNetworkOnline && !networkOnline) {
            lastNetworkOnline = false;
            reportNetworkState(false);
        } else if (networkOnline && !lastNetworkOnline) {
            lastNetworkOnline = true;
            reportNetworkState(true);
        }
    }

    @SuppressLint("CheckResult")
    public final void reportNetworkState(boolean online) {
        // Online maps to "1" and offline to "2"; errors that survive the retries are dropped
        // without touching userId.
        String netType = online ? "1" : "2";
        CloudApiClient.getInstance().getTypeSetting(netType).retryWhen(new RetryPolicy(3, 200, 0, 200, null)).compose(RxSchedulers.applySchedulers()).subscribe(AgreementSync.ReportCallback.INSTANCE, throwable -> { });
    }

    /**
     * A callback that records the last synced user id after reporting network state.
     */
    public static final class ReportCallback<T> implements Consumer {

        public static final AgreementSync.ReportCallback INSTANCE = new AgreementSync.ReportCallback<>();

        public final void onReported(ApiResponse<?> response) {
            AgreementSync.setUserId(String.valueOf(UserSession.getUserId()));
        }

        @Override
        public void accept(Object value) {
            // The value is cast to ApiResponse, so any other type throws ClassCastException before
            // userId is updated.
            onReported((ApiResponse<?>) value);
        }
    }

}
