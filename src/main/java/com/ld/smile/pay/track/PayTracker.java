/*
 * Reports each payment-flow stage to LDSdk.trackEvent as a named event. Every callback follows the
 * same order: it first stores the user ids through setUserIds, because the inherited builders read
 * them, then builds the stage's Bundle and sends it under the matching TrackEventType name. Each
 * method wraps this in a catch-all that only prints and logs, so a tracking failure never reaches
 * the payment code that called it.
 */
package com.ld.smile.pay.track;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.ld.smile.LDSdk;
import com.ld.smile.internal.LDException;
import com.ld.smile.pay.LDNotifyInfo;
import com.ld.smile.pay.LDPayEvent;
import com.ld.smile.pay.LDPayInfo;
import com.ld.smile.pay.LDSaveInfo;
import com.ld.smile.pay.internal.PayEventListener;
import com.ld.smile.util.LDLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能描述<br>
 * Google 支付打点
 */
public final class PayTracker extends PayTrackBase implements PayEventListener {


    /**
     * 发起支付请求时触发
     *
     * @param payInfo 支付信息
     * @param error   异常
     */
    @Override
    final public void onPayError(@NotNull LDPayInfo payInfo, @Nullable LDException error) {
        try {
            // This fires the pay_request event whether or not the request failed; request_success
            // in the bundle tells the two cases apart.
            setUserIds(payInfo.getUserId(), payInfo.getPlatformUserId());
            LDSdk.trackEvent(TrackEventType.PAY_REQUEST.getEventName(),
                    buildPayBundle(payInfo, error));
        } catch (Exception e) {
            e.printStackTrace();
            LDLog.e("LDPayTrack-> onPayRequest error:" + e);
        }
    }

    /**
     * 支付回调
     *
     * @param purchase  支付回调信息
     * @param payInfo   支付信息
     * @param exception 异常
     */
    @Override
    final public void onPurchaseResult(@Nullable LDPayInfo payInfo, @Nullable Purchase purchase,
                                       @Nullable LDException exception) {
        try {
            // A null payInfo or an empty user id skips the event entirely and only logs, so the
            // code below always has a non-null payInfo.
            if (TextUtils.isEmpty(payInfo != null ? payInfo.getUserId() : null)) {
                LDLog.e("LDPayTrack-> onPayCallback fail: appUserId is null");
                return;
            }
            setUserIds(payInfo != null ? payInfo.getUserId() : null,
                    payInfo != null ? payInfo.getPlatformUserId() : null);
            LDSdk.trackEvent(TrackEventType.PAY_CALLBACK.getEventName(),
                    buildPurchaseBundle(payInfo, purchase, exception));
        } catch (Exception e) {
            e.printStackTrace();
            LDLog.e("LDPayTrack-> onPayCallback error:" + e);
        }
    }

    /**
     * 验单请求之后触发
     *
     * @param payInfo    支付信息
     * @param purchase   订单信息
     * @param notifyInfo 验单请求
     * @param exception  异常
     */
    @Override
    final public void onPurchaseNotified(@NotNull LDPayInfo payInfo, @NotNull Purchase purchase,
                                         @Nullable LDNotifyInfo notifyInfo, @Nullable LDException exception) {
        try {
            setUserIds(payInfo.getUserId(), payInfo.getPlatformUserId());
            // This is sent under pay_notify, the same event name that onSaveNotified uses for
            // reissue verifications.
            LDSdk.trackEvent(TrackEventType.PAY_NOTIFY.getEventName(),
                    buildNotifyBundle(payInfo, purchase, notifyInfo, exception));
        } catch (Exception e) {
            e.printStackTrace();
            LDLog.e("LDPayTrack-> onPayNotify error:" + e);
        }
    }

    /**
     * 补发订单时触发
     *
     * @param saveInfo 保存请求
     */
    @Override
    final public void onSaveResult(@NotNull LDSaveInfo saveInfo) {
        try {
            // Reissue info has no platform user id, so null is passed and the bundle carries no
            // platform_uid.
            setUserIds(saveInfo.getUid(), null);
            LDSdk.trackEvent(TrackEventType.ORDER_REISSUE.getEventName(),
                    buildSaveBundle(saveInfo));
        } catch (Exception e) {
            e.printStackTrace();
            LDLog.e("LDPayTrack-> onRepairOrder error:" + e);
        }
    }

    /**
     * 补发验单请求之后触发
     *
     * @param saveInfo   保存请求信息
     * @param notifyInfo 补发验单的订单信息
     * @param exception  补发订单异常
     */
    @Override
    final public void onSaveNotified(@NotNull LDSaveInfo saveInfo,
                                     @Nullable LDNotifyInfo notifyInfo, @Nullable LDException exception) {
        try {
            setUserIds(saveInfo.getUid(), null);
            // This shares the pay_notify event with normal verification, but the bundle built here
            // has no app goods id or app order id.
            LDSdk.trackEvent(TrackEventType.PAY_NOTIFY.getEventName(),
                    buildSaveNotifyBundle(saveInfo, notifyInfo, exception));
        } catch (Exception e) {
            e.printStackTrace();
            LDLog.e("LDPayTrack-> onRepairNotify error:" + e);
        }
    }

    /**
     * 商品展示时触发
     */
    public final void onGoodsDisplay(@NotNull String appUserId, @Nullable String platformUserId,
                                     @NotNull String appGoodsId, @Nullable String platformGoodsId) {
        try {
            setUserIds(appUserId, platformUserId);
            // The display data is wrapped in a new LDPayEvent so that the generic event builder
            // can be reused, and it is reported under goods_display.
            LDSdk.trackEvent(TrackEventType.GOODS_DISPLAY.getEventName(), buildEventBundle(
                    new LDPayEvent(appUserId, platformUserId, appGoodsId, platformGoodsId, null, null, null, null, null)));
        } catch (Exception e) {
            e.printStackTrace();
            LDLog.e("LDPayTrack-> onGoodsDisplay error:" + e);
        }
    }

    /**
     * 用户点击下单及下单结果返回时触发
     */
    public final void onOrderCheckOut(@NotNull LDPayEvent info) {
        try {
            setUserIds(info.getAppUserId(), info.getPlatformUserId());
            // The caller supplies the whole event, including any error, which decides
            // checkout_success.
            LDSdk.trackEvent(TrackEventType.ORDER_CHECKOUT.getEventName(), buildEventBundle(info));
        } catch (Exception e) {
            e.printStackTrace();
            LDLog.e("LDPayTrack-> onOrderCheckOut error:" + e);
        }
    }
}
