/*
 * Payment provider built on Google Play Billing through the LDGooglePay library. startConnection
 * registers a single logging listener and initialises billing; once billing is ready, it asks the
 * library to repair subscription and consumable orders for the current user. pay reads an order
 * description from the options map and builds either a subscription purchase or a consumable
 * in-app purchase. For a subscription, it first looks up an owned subscription to replace. Both
 * paths end in startPayment, which reports a status code to the caller's PayCallback and, on
 * success, sends revenue and per-product analytics events.
 */
package com.bralavan.connect.pay;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import app.sdk.AppLogger;

import com.android.billingclient.api.Purchase;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.smile.internal.LDException;
import com.ld.smile.pay.LDGooglePay;
import com.ld.smile.pay.LDNotifyInfo;
import com.ld.smile.pay.LDPayCallback;
import com.ld.smile.pay.LDPayInfo;
import com.ld.smile.pay.LDPayListener;
import com.ld.smile.pay.LDSaveInfo;
import com.ld.smile.pay.PayType;
import com.ld.smile.pay.ProductType;
import com.bralavan.connect.pay.entry.PayResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GooglePay implements PayProvider {
    public static final String TAG = "Pay--GooglePay:";

    /**
     * Holds the listener added by the last startConnection call, so a later call can remove it
     * before adding a new one.
     */
    public LDPayListener payListener;

    /**
     * Preconditions: context must be a ComponentActivity, since both paths cast it, and type must
     * hold a non-null Integer, because it is unboxed for the comparison. The id keys must be
     * Strings and amount a Double, or the casts throw, and subid must be non-null when type is 2.
     */
    @Override
    public void pay(Activity context, Map<String, Object> options, PayCallback payCallback) {
        AppLogger.logFormat(TAG, "pay ======> %s", options);

        /*
         *  type 支付类型 2 订阅 其它 内购   amount 金额(分)
         */
        String uid = (String) options.get("uid");
        Integer viptype = (Integer) options.get("viptype");
        Integer payType = (Integer) options.get("type");
        String currentSubId = (String) options.get("subid");
        String currentSubSubid = (String) options.get("subsubid");
        String pid = (String) options.get("pid");
        String appProductId = (String) options.get("appproductid");
        String appOrderId = (String) options.get("apporderid");
        String platformProductId = (String) options.get("platformproductid");
        String platformOrderId = (String) options.get("platformorderid");
        Double amount = (Double) options.get("amount");
        // The subscription path is asynchronous: payment starts only inside the purchase-query
        // callback, so pay returns before the billing flow begins.
        if (payType == 2) {
            // The two prefixes cannot both match one id, since an svip id does not start with vip.
            // For example, svip_annual sets only isUpgradeAdvance.
            final boolean isUpgrade = currentSubId.startsWith("vip");
            final boolean isUpgradeAdvance = currentSubId.startsWith("svip");
            LDGooglePay.queryPurchasesAsync(ProductType.SUBS, (list, ldException) -> {
                AppLogger.logFormat(TAG, "pay queryPurchasesAsync => %s err: %s", list, ldException);
                LDPayInfo.MoreProductSubsBuilder builder = new LDPayInfo.MoreProductSubsBuilder(uid, platformOrderId, currentSubId)
                        .setUseQueryProductDetails(true)
                        .setCallNotify(false);
                // A null or empty list, including one from a failed query, leaves the builder
                // without an old purchase token.
                if (list != null && !list.isEmpty()) {
                    // Takes the first PURCHASED subscription in the same tier as the target.
                    // Buying svip_annual while owning svip_monthly picks up the monthly token,
                    // whereas an owned vip_monthly is passed over. A purchase whose JSON fails to
                    // parse is skipped.
                    for (Purchase purchase : list) {
                        AppLogger.logFormat(TAG, "pay queryPurchasesAsync => state: %s isAcknowledged: %s isAutoRenewing: %s", purchase.getPurchaseState(), purchase.isAcknowledged(), purchase.isAutoRenewing());
                        try {
                            JSONObject json = new JSONObject(purchase.getOriginalJson());
                            String productId1 = json.optString("productId");
                            final boolean currIsVip = productId1.startsWith("vip");
                            final boolean currIsVips = productId1.startsWith("svip");
                            if (isUpgrade && currIsVip && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                builder.setOldPurchaseToken(purchase.getPurchaseToken());
                                break;
                            } else if (isUpgradeAdvance && currIsVips && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                builder.setOldPurchaseToken(purchase.getPurchaseToken());
                                break;
                            }
                        } catch (Throwable ignore) {
                        }
                    }
                }
                LDPayInfo payInfo = builder.build();
                // Subscription extras are the base plan id from subsubid and replacement mode 3,
                // plus the user, app and platform ids that the in-app path also sets.
                payInfo.setBasePlanId(currentSubSubid);
                payInfo.setReplacementMode(3);
                payInfo.setPlatformUserId(BaseApplication.getInstance().getUserInfo().userId);
                payInfo.setAppProductId(appProductId);
                payInfo.setPlatformProductId(platformProductId);
                payInfo.setAppOrderId(appOrderId);
                // The product id given to analytics here is the subscription id, whereas the
                // in-app path passes pid.
                startPayment((ComponentActivity) context, payCallback, payInfo, amount, currentSubId);
            });
        } else {
            // In-app purchases use pid as the product with the INAPP_CONSUME type and
            // product-detail lookup turned off.
            LDPayInfo payInfo = new LDPayInfo.DefaultBuilder(uid, platformOrderId, pid, ProductType.INAPP_CONSUME)
                    .setUseQueryProductDetails(false)
                    .build();
            payInfo.setPlatformUserId(BaseApplication.getInstance().getUserInfo().userId);
            payInfo.setAppProductId(appProductId);
            payInfo.setPlatformProductId(platformProductId);
            payInfo.setAppOrderId(appOrderId);
            startPayment((ComponentActivity) context, payCallback, payInfo, amount, pid);
        }
    }

    /**
     * Maps the library callback onto PayResult: errors yield status 8000 and success yields 9000,
     * each delivered to payCallback. Analytics run only after success, and any exception there is
     * logged without affecting the result already sent.
     */
    public static void startPayment(ComponentActivity context, PayCallback payCallback, LDPayInfo payInfo, Double amount, String pid) {
        LDGooglePay.startPay(context, payInfo, new LDPayCallback() {
            @Override
            public void onError(@NonNull LDException exception) {
                AppLogger.logFormat(TAG, "startPay error => " + exception);
                PayResult payResult = new PayResult();
                payResult.resultStatus = "8000";
                payCallback.onResult(payResult);
            }

            @Override
            public void onSuccess(@NonNull PayType payType, @Nullable Object o) {
                AppLogger.logFormat(TAG, "startPay onSuccess =>");
                PayResult payResult = new PayResult();
                payResult.resultStatus = "9000";
                payCallback.onResult(payResult);
                // Stays empty unless the success payload is an LDNotifyInfo carrying save info, in
                // which case its other-order id is used.
                String orderID = "";
                try {
                    if (o instanceof LDNotifyInfo) {
                        LDNotifyInfo notifyInfo = (LDNotifyInfo) o;
                        LDSaveInfo info = notifyInfo.getPayInfo();
                        if (info != null) {
                            orderID = info.getOtherOrderId();
                        }
                    }
                    //google amount 是分 不是元
                    double revenue = amount / 100.0D;
                    AppLogger.logFormat(TAG, "adjustEvent => revenue: %s orderID: %s", revenue, orderID);
                    Map<String, String> callbackParameter = new HashMap<>();
                    callbackParameter.put("orderId", orderID);
                    callbackParameter.put("uid", (BaseApplication.getInstance().getUserInfo().userId));
                    // Sent for every successful payment that reaches this point, tagged with the
                    // order id, product id and user id.
                    Analysis.newEvent("5ldhqm").addAdjust().put("revenue", revenue).put("orderId", orderID).put("productID", pid)
                            .put("callbackId", (BaseApplication.getInstance().getUserInfo().userId)).put("callbackParameter", callbackParameter).send();

                        // Product-specific events: the first chain matches named subscription ids
                        // and the second matches numeric pids, and each chain sends at most one
                        // matching pair.
                        if ("vip_monthly".equals(pid)) {
                            Analysis.newEvent("vipmonth_purchase").send();
                            Analysis.newEvent("feuzh9").addAdjust().send();
                            AppLogger.logFormat(TAG, "adjustEvent => vipmonth_purchase");
                        } else if ("svip_monthly".equals(pid)) {
                            Analysis.newEvent("svipmonth_purchase").send();
                            Analysis.newEvent("mp19vt").addAdjust().send();
                            AppLogger.logFormat(TAG, "adjustEvent => svipmonth_purchase");
                        } else if ("svip_annual".equals(pid)) {
                            Analysis.newEvent("svipannual_purchase").send();
                            Analysis.newEvent("7y4h0w").addAdjust().send();
                            AppLogger.logFormat(TAG, "adjustEvent => svipannual_purchase");
                        }
                        if ("199".equals(pid)) {
                            Analysis.newEvent("vipmonth_purchase").send();
                            Analysis.newEvent("feuzh9").addAdjust().send();
                            AppLogger.logFormat(TAG, "adjustEvent => vipmonth_purchase");
                        } else if ("200".equals(pid)) {
                            Analysis.newEvent("svipmonth_purchase").send();
                            Analysis.newEvent("mp19vt").addAdjust().send();
                            AppLogger.logFormat(TAG, "adjustEvent => svipmonth_purchase");
                        } else if ("102".equals(pid)) {
                            Analysis.newEvent("svipannual_purchase").send();
                            Analysis.newEvent("7y4h0w").addAdjust().send();
                            AppLogger.logFormat(TAG, "adjustEvent => svipannual_purchase");
                        }

                } catch (Throwable e) {
                    AppLogger.logFormat(TAG, "doStartPay error => " + e);
                }
            }
        });

    }

    @Override
    @UiThread
    public void startConnection(Context context, List<String> list, PayCallback payCallback) {
        // Removing the previous listener first keeps repeated startConnection calls from adding a
        // second listener from this instance.
        if (payListener != null) {
            LDGooglePay.removeListener(payListener);
        }
        // Every override defers to the interface default and then logs; no state changes here.
        LDGooglePay.addListener(payListener = new LDPayListener() {
            @Override
            public void onConnection(@Nullable LDException exception) {
                LDPayListener.super.onConnection(exception);
                AppLogger.logFormat(TAG, "onConnection");
            }

            @Override
            public void onConsumeOrAcknowledge(@NonNull LDSaveInfo info, @Nullable LDNotifyInfo notifyInfo, @Nullable LDException exception) {
                LDPayListener.super.onConsumeOrAcknowledge(info, notifyInfo, exception);
                AppLogger.logFormat(TAG, "onConsumeOrAcknowledge");
            }

            @Override
            public void onDisconnected() {
                LDPayListener.super.onDisconnected();
                AppLogger.logFormat(TAG, "onDisconnected");
            }

            @Override
            public void onLaunchBillingFlow(@Nullable LDPayInfo info, @NonNull Object bean, @Nullable LDException exception) {
                LDPayListener.super.onLaunchBillingFlow(info, bean, exception);
                AppLogger.logFormat(TAG, "onLaunchBillingFlow ==> %s", info);
            }

            @Override
            public void onPurchases(@Nullable LDPayInfo info, @Nullable List<Purchase> list, @Nullable LDException exception) {
                LDPayListener.super.onPurchases(info, list, exception);
                AppLogger.logFormat(TAG, "onPurchases ==> %s", list);
            }
        });
        // Billing setup is asynchronous, so order repair waits for onInitResult.
        LDGooglePay.init(context, (bool, exception) -> this.onInitResult(bool, exception));
    }

    private void onInitResult(Boolean bool, LDException exception) {
        if (Boolean.TRUE.equals(bool)) {
            AppLogger.logFormat(TAG, "init ok");
            // Both repairs use the current user's id and run only after a successful init; their
            // callbacks just log the outcome.
            LDGooglePay.repairOrder(BaseApplication.getInstance().getUserInfo().userId, ProductType.SUBS, new RepairSubsCallback(this));
            LDGooglePay.repairOrder(BaseApplication.getInstance().getUserInfo().userId, ProductType.INAPP_CONSUME, new RepairInAppCallback(this));
        } else {
            // On failure, nothing is repaired and only the exception is logged.
            AppLogger.logFormat(TAG, "init onError " + exception);
        }
    }

    @Override
    public void endConnection() {
        // Only logs; payListener is not removed here.
        AppLogger.logFormat(TAG, "endConnection");
    }

    @Override
    public void notifyConsume(Object payInfo) {
        AppLogger.logFormat(TAG, "notifyConsume remove extra: " + payInfo);
    }

}
