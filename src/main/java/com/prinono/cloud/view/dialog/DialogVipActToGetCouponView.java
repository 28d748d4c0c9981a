/*
 * Shows a centered popup that offers a VIP coupon for the coupon event read from AppConfig.
 * Tapping the apply button or the background image calls requestCoupon. That method sends an
 * analytics event and fetches the coupon for the event's activity id. On success it passes the
 * coupon data to the caller's callback; otherwise it toasts the server message. Tapping close
 * reports the activity to the server through useActivity, calls o() and sends a close analytics
 * event. The event info is read once in the constructor and shared by all three click handlers.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogVipActCouponTogetBinding;
import com.ld.projectcore.analysis.Analysis;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.entry.vip.CouponItemInfo;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.server.bean.CouponVipEventInfo;
import com.lxj.xpopup.core.CenterPopupView;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.cloud.CloudLog;
import app.prefs.CallbackHolder;
import app.prefs.ImageLoader;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import api.BaseObserver;
import api.CloudApiClient;

import rx.RxSchedulers;

public class DialogVipActToGetCouponView extends CenterPopupView {

    /**
     * Also used by ActivityShutObserver, so both classes log under one tag.
     */
    public static final String LOG_TAG = "VipAct--DialogVipActToGetCouponView:";
    public DialogVipActCouponTogetBinding binding;

    public DialogVipActToGetCouponView(@NonNull Context context, CallbackHolder.Callback2<CouponItemInfo> callback) {
        super(context);
        P();
        binding = DialogVipActCouponTogetBinding.bind(y);
        // Captured once here, so a later change in AppConfig does not reach the click handlers.
        CouponVipEventInfo vipEventInfo = AppConfig.getCouponVipEventInfo();
        binding.apply.setOnClickListener(v -> {
            onGetButtonClick(callback, vipEventInfo, v);
        });
        binding.image.setOnClickListener(v -> {
            onBackgroundClick(callback, vipEventInfo, v);
        });
        binding.close.setOnClickListener(v -> {
            onCloseClick(vipEventInfo, v);
        });
        // The pattern gives eight digits, year then month then day, in the default time zone, so
        // the query value changes at local midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String t = sdf.format(new Date());
        // Background image URL carries today's date as a query parameter
        ImageLoader.loadImage(getContext(), binding.image,
                "https://static.example/img/vip_coupon_toget_bg.webp?date=" + t,
                0, R.drawable.vip_coupon_toget_bg);
    }


    /**
     * The tapped view is ignored, and every tap sends its own coupon request.
     */
    private void onGetButtonClick(CallbackHolder.Callback2<CouponItemInfo> callback, CouponVipEventInfo vipEventInfo, View view) {
        requestCoupon(callback, vipEventInfo);
    }

    /**
     * This does the same as the apply button, so the whole background image acts as a second apply
     * target.
     */
    private void onBackgroundClick(CallbackHolder.Callback2<CouponItemInfo> callback, CouponVipEventInfo vipEventInfo, View view) {
        requestCoupon(callback, vipEventInfo);
    }

    /**
     * The close request's result is only logged, so a failed request does not stop o() or the
     * analytics event from running.
     */
    private void onCloseClick(CouponVipEventInfo vipEventInfo, View view) {
        CloudApiClient.getInstance()
                .useActivity(vipEventInfo.activityid + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ActivityShutObserver(this));
        o();
        Analysis.newEvent("act_vip_toget_close").send();
    }

    @Override
    public void E() {
        super.E();

    }

    /**
     * Each call sends the analytics event before the network request, so the event counts
     * attempts, not successful fetches.
     */
    public final void requestCoupon(CallbackHolder.Callback2<CouponItemInfo> callback, CouponVipEventInfo vipEventInfo) {
        Analysis.newEvent("act_vip_toget").send();
        CloudApiClient.getInstance()
                .getCouponInfo(vipEventInfo.activityid + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<CouponItemInfo>>() {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        CloudLog.infoSafe(LOG_TAG, "payActivityLottery ==> onError %s", t);
                        // Any failure shows the same fixed string resource rather than the
                        // throwable's message.
                        ToastUtils.show(ResourceUtils.getString(R.string.network_error_oh));
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<CouponItemInfo> apiResponse) {
                        super.onNext(apiResponse);
                        CloudLog.infoSafe(LOG_TAG, "payActivityLottery ==> %s", apiResponse);
                        // When B() returns true, the response is dropped: neither the callback nor
                        // a toast runs.
                        if (DialogVipActToGetCouponView.this.B()) return;
                        if (apiResponse.isSuccess()) {
                            // Only responses that report success reach the callback.
                            callback.invoke(apiResponse.data);
                        } else {
                            ToastUtils.show(apiResponse.message);
                        }
                    }
                });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_vip_act_coupon_toget;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }
}
