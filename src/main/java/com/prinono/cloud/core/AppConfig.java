package com.prinono.cloud.core;

import android.os.SystemClock;

import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.server.bean.CouponVipEventInfo;
import com.prinono.cloud.core.server.bean.VipEventInfo;
import com.prinono.cloud.core.server.entity.GPerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.BaseObserver;
import api.CloudApiClient;
import app.prefs.CallbackHolder;
import io.reactivex.rxjava3.annotations.NonNull;
import rx.RxSchedulers;

/**
 * Settings the server hands the app: the init config (contact links, limits, store switches),
 * the ad-reward settings, the VIP activity and coupon events, and this client's public address.
 * Each is replaced as a whole when its request succeeds; until then the defaults below hold.
 */
public class AppConfig {
    /** Success, as the service codes it: the callers compare with 200 (and retry on 222). */
    public static final int CODE_OK = 200;
    public static final int CODE_FAILED = -1;

    public static volatile AppConfigInfo configInfo = new AppConfigInfo();
    public static volatile AdInfo adInfo = new AdInfo();
    /** This client's public IP as the ad service sees it; empty until known. */
    public static volatile String ip = "";
    /** ip:port of the phone-to-phone relay, set by the phone-to-phone screen. */
    public static volatile String netWorkIpPort = "";
    /** Google Play VIP products are subscriptions (true) or one-time purchases. */
    public static volatile boolean googlePaySub;
    public static volatile String riskImg = "";
    /** QQ group for phone-to-phone (mirror) help, and the key and URI that open it in QQ. */
    public static volatile String mirrorQq = "";
    public static volatile String mirrorQqTokenKey = "";
    public static volatile String mirrorOpenUri = "";
    /** QQ group for the medal activity and the key that opens it. */
    public static volatile String medalQq = "";
    public static volatile String medalQqTokenKey = "";

    private static volatile VipEventInfo vipEventInfo;
    /** SystemClock.elapsedRealtime() when vipEventInfo arrived; its countdown runs from then. */
    private static volatile long vipEventFetchedAt;
    private static volatile CouponVipEventInfo couponVipEventInfo;
    private static volatile int gPerFlag;

    /** The reply of rcmnq/init. */
    public static class AppConfigInfo {
        public String website = "";
        public String qq = "";
        public String qqTokenKey = "";
        public String openUri = "";
        public String gameQQ = "";
        public String gameQQTokenKey = "";
        public String gameOpenUri = "";
        public String oneKeyUnlockKey = "";
        public String riskimg = "";
        public String mirrorQq = "";
        public String mirrorQqTokenKey = "";
        public String mirrorOpenUri = "";
        public String medalQq = "";
        public String medalQqTokenKey = "";
        public List<Long> noticenolist = new ArrayList<>();
        /** How many players a non-VIP may use. */
        public int nonviplimitplayernum = 1;
        /** Seconds of phone-to-phone control a non-VIP may use. */
        public int novipapp2appuse;
        public int googlepaysub;
        /** Oldest PC client version this app works with. */
        public int supportversion;
        /** Oldest app version the PC client side accepts. */
        public int appserverminversion;
        /** Store review switches: 1 while the build is under review in that store. */
        public int gping;
        public int migping;
        public int hwgping;
        public int wjmarketrving;
        public int freevipoff;

        public int getNonVipLimitPlayerNum() {
            return nonviplimitplayernum;
        }

        public int getNoVipApp2appUse() {
            return novipapp2appuse;
        }
    }

    /** Ad rewards: minutes earned per game or video and how many count per day. */
    public static class AdInfo {
        public int gamemin;
        public int gamethreshold;
        public int videomin;
        public int videothreshold;
        /** Minutes between two video rewards. */
        public int videointerval;
        public List<AdGameInfo> gamelist = new ArrayList<>();
    }

    public static class AdGameInfo {
        public int unitegameid;
        public String gamename;
        public String gamepagename;
        public String gameicon;
        public String jumppath;
        public int jumptype;

        @Override
        public String toString() {
            return "AdGameInfo{" + unitegameid + ", " + gamename + ", " + gamepagename + '}';
        }
    }

    public static void loadConfig() {
        CloudApiClient client = CloudApiClient.getInstance();
        CloudApiClient.getService().initAppConfig(client.params()).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<AppConfigInfo>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<AppConfigInfo> response) {
                        super.onNext(response);
                        if (response.isSuccess() && response.data != null) {
                            configInfo = response.data;
                            googlePaySub = response.data.googlepaysub == 1;
                            riskImg = response.data.riskimg;
                            mirrorQq = response.data.mirrorQq;
                            mirrorQqTokenKey = response.data.mirrorQqTokenKey;
                            mirrorOpenUri = response.data.mirrorOpenUri;
                            medalQq = response.data.medalQq;
                            medalQqTokenKey = response.data.medalQqTokenKey;
                        }
                    }
                });
        refreshAdVip();
        CloudApiClient.getService().getIpCountryJson().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<Map<String, String>>() {
                    @Override
                    public void onNext(@NonNull Map<String, String> result) {
                        String value = result.get("ip");
                        if (value != null) {
                            ip = value;
                        }
                    }
                });
    }

    /** After a login the config is asked again with the user's session, with the user's events. */
    public static void onLogin() {
        loadConfig();
        loadGPerInfo();
        fetchVipEventInfo(null);
    }

    public static void refreshAdVip() {
        CloudApiClient.getService().getAdJoinInfo(CloudApiClient.getInstance().stringParams())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<AdInfo>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<AdInfo> response) {
                        super.onNext(response);
                        if (response.isSuccess() && response.data != null) {
                            adInfo = response.data;
                        }
                    }
                });
    }

    public static void loadGPerInfo() {
        CloudApiClient.getLogService().reportGshAction(CloudApiClient.getInstance().params())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<GPerInfo>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<GPerInfo> response) {
                        super.onNext(response);
                        if (response.isSuccess() && response.data != null) {
                            gPerFlag = response.data.flag;
                        }
                    }
                });
    }

    public static boolean isGPer() {
        return gPerFlag == 1;
    }

    public static boolean isGPing() {
        return configInfo.gping == 1;
    }

    public static boolean isGPing2() {
        return isGPing();
    }

    public static boolean isMiGPing() {
        return configInfo.migping == 1;
    }

    public static boolean isHwGPing() {
        return configInfo.hwgping == 1;
    }

    public static boolean isWJMarketRVing() {
        return configInfo.wjmarketrving == 1;
    }

    public static boolean isWJMarketReviewing() {
        return isWJMarketRVing();
    }

    public static boolean isFreeVipDisabled() {
        return configInfo.freevipoff == 1;
    }

    public static int getSupportVersion() {
        return configInfo.supportversion;
    }

    public static int getAppServerMinVersion() {
        return configInfo.appserverminversion;
    }

    public static int getVideoIntervalMinutes() {
        return adInfo.videointerval;
    }

    public static int getVideoAdIntervalTime() {
        return adInfo.videointerval;
    }

    public static VipEventInfo getVipEventInfo() {
        return vipEventInfo;
    }

    public static VipEventInfo getVipEventConfig() {
        return vipEventInfo;
    }

    /** Time left on the VIP activity's countdown (sent in seconds), counted from its arrival. */
    public static long getCountdownMillis() {
        VipEventInfo info = vipEventInfo;
        if (info == null) {
            return 0;
        }
        long left = info.countdown * 1000 - (SystemClock.elapsedRealtime() - vipEventFetchedAt);
        return Math.max(0, left);
    }

    /** Asks the server for the VIP activity; the callback gets CODE_OK and it, or CODE_FAILED and null. */
    public static void fetchVipEventInfo(CallbackHolder.ResultCallback<Integer, VipEventInfo> callback) {
        CloudApiClient.getPayService().getGameActivityInfo(CloudApiClient.getInstance().stringParams())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<VipEventInfo>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<VipEventInfo> response) {
                        super.onNext(response);
                        if (response.isSuccess() && response.data != null) {
                            vipEventInfo = response.data;
                            vipEventFetchedAt = SystemClock.elapsedRealtime();
                            if (callback != null) {
                                callback.invoke(CODE_OK, response.data);
                            }
                        } else if (callback != null) {
                            callback.invoke(response.code, null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.invoke(CODE_FAILED, null);
                        }
                    }
                });
    }

    /** With immediate false a VIP activity already fetched is answered at once. */
    public static void fetchVipEventInfoDetailed(boolean immediate, CallbackHolder.ResultCallback<Integer, VipEventInfo> callback) {
        VipEventInfo cached = vipEventInfo;
        if (!immediate && cached != null) {
            callback.invoke(CODE_OK, cached);
            return;
        }
        fetchVipEventInfo(callback);
    }

    public static CouponVipEventInfo getCouponVipEventInfo() {
        return couponVipEventInfo;
    }

    public static void fetchCouponVipEventInfo(CallbackHolder.ResultCallback<Integer, CouponVipEventInfo> callback) {
        CloudApiClient.getPayService().getSpecificPayInfo(CloudApiClient.getInstance().stringParams())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<CouponVipEventInfo>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<CouponVipEventInfo> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            couponVipEventInfo = response.data;
                            callback.invoke(CODE_OK, response.data);
                        } else {
                            callback.invoke(response.code, null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        callback.invoke(CODE_FAILED, null);
                    }
                });
    }
}
