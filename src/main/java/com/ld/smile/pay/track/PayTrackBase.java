/*
 * Turns payment data into Android Bundles of tracking parameters for the payment event reports.
 * Callers first store the user ids with setUserIds. Each public builder then maps its own inputs
 * onto the private buildBundle: payment info, a store Purchase, a notify result, reissue info or a
 * generic event. buildBundle writes fixed channel fields plus every non-null optional value, and
 * the builder then adds its own success flag. The two user-id fields are the only state, and they
 * carry over from one build to the next.
 */
package com.ld.smile.pay.track;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.android.billingclient.api.Purchase;
import com.ld.smile.internal.LDException;
import com.ld.smile.pay.LDNotifyInfo;
import com.ld.smile.pay.LDPayEvent;
import com.ld.smile.pay.LDPayInfo;
import com.ld.smile.pay.LDSaveInfo;

import java.util.Objects;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能描述<br>
 * 支付打点基类
 */
public abstract class PayTrackBase {

    // <editor-fold defaultstate="collapsed" desc="字段">
    @Nullable
    private String appUid;
    /**
     * Together with appUid, this is read by buildBundle on every build. It is set only through
     * setUserIds, so a build without a fresh setUserIds call reports the ids from the previous
     * one.
     */
    @Nullable
    private String platformUid;
    // </editor-fold>

    public final void setUserIds(@Nullable String playerId, @Nullable String roleId) {
        // The player id becomes app_uid and the role id becomes platform_uid in later bundles.
        // Passing null clears a value, which then yields app_uid "" and no platform_uid key.
        this.appUid = playerId;
        this.platformUid = roleId;
    }

    /**
     * 构建支付事件参数
     *
     * @param payInfo 支付信息
     * @param error   支付异常
     * @return Bundle
     */
    @NotNull
    public final Bundle buildPayBundle(@NotNull LDPayInfo payInfo, @Nullable LDException error) {
        // A missing app product id becomes "", so app_goods_id is always present in this bundle,
        // possibly empty.
        String productId = payInfo.getAppProductId();
        if (productId == null) {
            productId = "";
        }
        // The request stage has no store purchase yet. Quantity is fixed at 1, ipa_goods_id comes
        // from the payment info's product id, and no transaction id or remark is sent.
        Bundle bundle = buildBundle(productId, payInfo.getPlatformProductId(), payInfo.getAppOrderId(),
                payInfo.getOrderId(), 1, payInfo.getProductId(), payInfo.getBasePlanId(), null,
                error != null ? error.getCode() : null, error != null ? error.getMessage() : null, null);
        // This is true only when no error was given; the error code and message above are written
        // only in the failure case.
        bundle.putBoolean("request_success", error == null);
        return bundle;
    }

    /**
     * 构建支付事件参数
     *
     * @param event 支付信息
     * @return Bundle
     */
    @NotNull
    public final Bundle buildEventBundle(@NotNull LDPayEvent event) {
        String failureReason = event.getError() != null ? event.getError().getMessage() : null;
        if (failureReason != null && event.getError().getCause() != null) {
            // 异常原因的文本被计算但未写入错误信息
            Objects.toString(event.getError().getCause());
        }
        // Unlike the other builders, this passes the app goods id through unchanged, so a null id
        // leaves app_goods_id out. The event's goodsQuality value becomes goods_quantity, or 1
        // when it is null.
        Bundle bundle = buildBundle(event.getAppGoodsId(), event.getPlatformGoodsId(),
                event.getAppOrderId(), event.getPlatformOrderId(), event.getGoodsQuality(), null, null, null,
                event.getError() != null ? event.getError().getCode() : null,
                failureReason,
                event.getRemark());
        // Checkout counts as successful when the event carries no error.
        bundle.putBoolean("checkout_success", event.getError() == null);
        return bundle;
    }

    /**
     * 构建支付事件参数
     *
     * @param payInfo 支付信息
     * @param error   支付异常
     * @return Bundle
     */
    @NotNull
    public final Bundle buildPurchaseBundle(@Nullable LDPayInfo payInfo, @Nullable Purchase purchase,
                                            @Nullable LDException error) {
        // Both inputs may be null here. Every field taken from them then falls back to null, so
        // its key is omitted, except app_goods_id, which falls back to "".
        String productId = payInfo != null ? payInfo.getAppProductId() : null;
        if (productId == null) {
            productId = "";
        }
        // Store data comes from the Purchase: its quantity (1 without a purchase), its first
        // product id as ipa_goods_id and its purchase token as transaction_id. For example,
        // products [a, b] give ipa_goods_id a, and an empty product list leaves ipa_goods_id out.
        Bundle bundle = buildBundle(productId, payInfo != null ? payInfo.getPlatformProductId() : null,
                payInfo != null ? payInfo.getAppOrderId() : null, payInfo != null ? payInfo.getOrderId() : null,
                purchase != null ? purchase.getQuantity() : 1,
                purchase != null && purchase.getProducts().size() > 0 ? purchase.getProducts().get(0) : null,
                payInfo != null ? payInfo.getBasePlanId() : null, purchase != null ? purchase.getPurchaseToken() : null,
                error != null ? error.getCode() : null, error != null ? error.getMessage() : null, null);
        // pay_success reflects only whether an error was passed, not whether a purchase was
        // supplied.
        bundle.putBoolean("pay_success", error == null);
        return bundle;
    }

    /**
     * 构建支付事件参数
     *
     * @param appGoodsId        应用商品ID
     * @param platformGoodsId   平台商品ID
     * @param appOrderId        应用订单号
     * @param platformOrderId   平台订单号
     * @param goodsQuantity     商品数量
     * @param ipaGoodsId        商店商品id
     * @param ipaBasePlanId     订阅计划id
     * @param transactionId     购买凭证
     * @param failureReasonCode 错误码
     * @param failureReason     错误信息
     * @param remark            备注信息
     * @return Bundle
     */
    @NotNull
    private Bundle buildBundle(@Nullable String appGoodsId, @Nullable String platformGoodsId,
                               @Nullable String appOrderId, @Nullable String platformOrderId,
                               @Nullable Integer goodsQuantity, @Nullable String ipaGoodsId,
                               @Nullable String ipaBasePlanId, @Nullable String transactionId,
                               @Nullable Integer failureReasonCode, @Nullable String failureReason,
                               @Nullable String remark) {
        // Every bundle starts with five keys that are always present: app_uid from the stored
        // player id (or ""), goods_quantity (1 when null), and constant channel, type and
        // SDK-version strings. For example, a null quantity with appUid "p1" gives app_uid=p1 and
        // goods_quantity=1.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("app_uid", appUid != null ? appUid : ""),
                new Pair<>("goods_quantity", goodsQuantity != null ? goodsQuantity : 1),
                new Pair<>("pay_channel", "GOOGLEPAY"),
                new Pair<>("pay_type", "130"),
                new Pair<>("pay_sdk_version", "1.1.0")
        );
        // Each optional key below is written only when its value is non-null, so absent data is
        // omitted rather than sent as null. An empty string still counts as present and is
        // written.
        if (platformUid != null) {
            bundle.putString("platform_uid", platformUid);
        }
        if (appGoodsId != null) {
            bundle.putString("app_goods_id", appGoodsId);
        }
        if (platformGoodsId != null) {
            bundle.putString("platform_goods_id", platformGoodsId);
        }
        if (appOrderId != null) {
            bundle.putString("app_order_id", appOrderId);
        }
        if (platformOrderId != null) {
            bundle.putString("platform_order_id", platformOrderId);
        }
        if (ipaGoodsId != null) {
            bundle.putString("ipa_goods_id", ipaGoodsId);
        }
        if (ipaBasePlanId != null) {
            bundle.putString("ipa_base_plan_id", ipaBasePlanId);
        }
        if (transactionId != null) {
            bundle.putString("transaction_id", transactionId);
        }
        if (failureReasonCode != null) {
            bundle.putInt("failure_reasons_code", failureReasonCode);
        }
        if (failureReason != null) {
            bundle.putString("failure_reasons_detail", failureReason);
        }
        if (remark != null) {
            bundle.putString("remark", remark);
        }
        return bundle;
    }

    /**
     * 构建支付验单结果
     *
     * @param payInfo    支付信息
     * @param notifyInfo 通知信息
     * @param error      异常
     * @return Bundle
     */
    @NotNull
    public final Bundle buildNotifyBundle(@Nullable LDPayInfo payInfo, @Nullable Purchase purchase,
                                          @Nullable LDNotifyInfo notifyInfo, @Nullable LDException error) {
        // As in buildPurchaseBundle, both the payment info and the purchase are optional, and the
        // product id falls back to "".
        String productId = payInfo != null ? payInfo.getAppProductId() : null;
        if (productId == null) {
            productId = "";
        }
        String failureReason = error != null ? error.getMessage() : null;
        if (failureReason != null && error.getCause() != null) {
            // 异常原因的文本被计算但未写入错误信息
            Objects.toString(error.getCause());
        }
        // The remark carries the notify info's text only on failure, when both an error and notify
        // info are present. A successful verification sends no remark.
        Bundle bundle = buildBundle(productId, payInfo != null ? payInfo.getPlatformProductId() : null,
                payInfo != null ? payInfo.getAppOrderId() : null, payInfo != null ? payInfo.getOrderId() : null,
                purchase != null ? purchase.getQuantity() : 1,
                purchase != null && purchase.getProducts().size() > 0 ? purchase.getProducts().get(0) : null,
                payInfo != null ? payInfo.getBasePlanId() : null, purchase != null ? purchase.getPurchaseToken() : null,
                error != null ? error.getCode() : null,
                failureReason,
                error != null && notifyInfo != null ? notifyInfo.toString() : null);
        // Both notify builders use the notify_success key, which is true when no error was passed.
        bundle.putBoolean("notify_success", error == null);
        return bundle;
    }

    /**
     * 构建补发订单事件参数
     *
     * @param saveInfo 支付信息
     * @return Bundle
     */
    @NotNull
    public final Bundle buildSaveBundle(@NotNull LDSaveInfo saveInfo) {
        // A reissue has no app-side goods or order ids. Only the saved order id (as
        // platform_order_id), the store product, the base plan and the purchase token are sent,
        // with quantity 1 and no success flag or error fields.
        return buildBundle(null, null,
                null, saveInfo.getOrderId(), 1,
                saveInfo.getProductId(), saveInfo.getBasePlanId(),
                saveInfo.getPurchaseToken(), null, null, null);
    }

    /**
     * 构建支付验单结果
     *
     * @param saveInfo   支付信息
     * @param notifyInfo 通知信息
     * @param error      异常
     * @return Bundle
     */
    @NotNull
    public final Bundle buildSaveNotifyBundle(@NotNull LDSaveInfo saveInfo, @Nullable LDNotifyInfo notifyInfo,
                                              @Nullable LDException error) {
        String failureReason = error != null ? error.getMessage() : null;
        if (failureReason != null && error.getCause() != null) {
            // 异常原因的文本被计算但未写入错误信息
            Objects.toString(error.getCause());
        }
        // This sends the same store fields as buildSaveBundle, plus the error code and message.
        // The notify info's text goes in as remark only when an error occurred.
        Bundle bundle = buildBundle(null, null,
                null, saveInfo.getOrderId(), 1,
                saveInfo.getProductId(), saveInfo.getBasePlanId(),
                saveInfo.getPurchaseToken(), error != null ? error.getCode() : null,
                failureReason,
                error != null && notifyInfo != null ? notifyInfo.toString() : null);
        bundle.putBoolean("notify_success", error == null);
        return bundle;
    }
}
