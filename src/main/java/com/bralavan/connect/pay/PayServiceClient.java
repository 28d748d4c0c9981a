package com.bralavan.connect.pay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bralavan.connect.WXAPI;
import com.bralavan.connect.pay.entry.PayResult;
import com.bralavan.connect.pay.entry.WXAppPayInfo;
import com.bralavan.connect.pay.entry.WXPayResult;
import com.prinono.cloud.core.AppConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;
import java.util.Map;

import app.log.AppLogger;
import app.prefs.JumpUtils;

/**
 * Hands a payment to the provider of its pay type: Google Play through GooglePay (the SDK's
 * subscription flow, when the server turned googlePaySub on) or GooglePayOld (one-time products),
 * the local H5 channels through OtherPay, and Alipay / WeChat Pay by starting their apps or H5 pages.
 * A provider's result only says how the pay step ended; whether the order is paid is always asked of
 * the server afterwards (Google notify, order polling).
 */
public class PayServiceClient {
    private static final String TAG = "Pay--PayServiceClient::";

    private PayProvider googlePay;
    private PayProvider googlePayOld;
    private final PayProvider otherPay = new OtherPay();
    private final PayProvider aliPay = new AliPay();
    private final PayProvider weChatPay = new WeChatPay();

    private PayProvider google() {
        if (AppConfig.googlePaySub) {
            if (googlePay == null) googlePay = new GooglePay();
            return googlePay;
        }
        if (googlePayOld == null) googlePayOld = new GooglePayOld();
        return googlePayOld;
    }

    private PayProvider providerOf(PayProvider.PayType2 type) {
        if (type == null || PayProvider.GOOGLE_PAY.equals(type)) return google();
        if (PayProvider.ALIPAY.equals(type)) return aliPay;
        if (PayProvider.WECHAT_PAY.equals(type)) return weChatPay;
        return otherPay;
    }

    /** Connects the Google Play provider; with clearPurchaseIncomplete its unfinished purchases come back through callback. */
    public void startConnection(Context context, boolean clearPurchaseIncomplete, List<String> products,
                                PayProvider.PayCallback callback) {
        AppLogger.infoSafe(TAG, "startConnection clear: %s products: %s", clearPurchaseIncomplete, products);
        google().startConnection(context, products, callback);
    }

    public void pay(Activity activity, boolean retry, PayProvider.PayType2 payType, Map<String, Object> params,
                    PayProvider.PayCallback callback) {
        AppLogger.infoSafe(TAG, "pay type: %s retry: %s", payType == null ? null : payType.name, retry);
        providerOf(payType).pay(activity, params, callback);
    }

    public void startPay(Activity activity, boolean retry, PayProvider.PayType2 payType, Map<String, Object> params,
                         PayProvider.PayCallback callback) {
        pay(activity, retry, payType, params, callback);
    }

    /** After the server confirmed a Google purchase: consume it (consume false leaves it). */
    public void notifyConsume(boolean consume, Object extra) {
        if (consume) {
            google().notifyConsume(extra);
        }
    }

    public void endConnection(boolean clearPurchaseIncomplete) {
        AppLogger.infoSafe(TAG, "endConnection clear: %s", clearPurchaseIncomplete);
        if (googlePay != null) googlePay.endConnection();
        if (googlePayOld != null) googlePayOld.endConnection();
    }

    public void release(boolean clearPurchaseIncomplete) {
        endConnection(clearPurchaseIncomplete);
    }

    private static PayResult result(String status, String memo) {
        PayResult result = new PayResult(status);
        result.memo = memo;
        return result;
    }

    /**
     * Alipay: no Alipay SDK in this build, so the signed order string is handed to the Alipay app
     * through its URL scheme. "9000" means the app took the order (the caller then polls the server),
     * "4000" that no Alipay app is there.
     */
    private static final class AliPay implements PayProvider {
        @Override
        public void startConnection(Context context, List<String> googleProductIds, PayCallback callback) {
        }

        @Override
        public void pay(Activity activity, Map<String, Object> payParams, PayCallback callback) {
            String orderInfo = (String) payParams.get("orderInfo");
            if (TextUtils.isEmpty(orderInfo)) {
                callback.onResult(result("4000", "empty order"));
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("alipays://platformapi/startApp?appId=20000125&orderSuffix=" + Uri.encode(orderInfo)));
            try {
                activity.startActivity(intent);
                callback.onResult(result(STATUS_SUCCESS, "launched"));
            } catch (ActivityNotFoundException e) {
                callback.onResult(result("4000", "Alipay is not installed"));
            }
        }

        @Override
        public void notifyConsume(Object params) {
        }

        @Override
        public void endConnection() {
        }
    }

    /**
     * WeChat Pay: the H5 page in the browser when the server gave a redirect, else the WeChat app
     * through the Open SDK. "8000" means WeChat is not installed; success only says the pay step was
     * started, the caller polls the server for the result.
     */
    private static final class WeChatPay implements PayProvider {
        @Override
        public void startConnection(Context context, List<String> googleProductIds, PayCallback callback) {
        }

        @Override
        public void pay(Activity activity, Map<String, Object> payParams, PayCallback callback) {
            WXPayResult info = (WXPayResult) payParams.get("info");
            if (info == null) {
                callback.onResult(result(STATUS_ERROR, "empty order"));
                return;
            }
            if (!TextUtils.isEmpty(info.redirect)) {
                JumpUtils.openBrowser(activity, info.redirect);
                callback.onResult(result(STATUS_SUCCESS, "launched"));
                return;
            }
            IWXAPI api = WXAPI.getApi();
            if (!api.isWXAppInstalled()) {
                callback.onResult(result(STATUS_PENDING, "WeChat is not installed"));
                return;
            }
            WXAppPayInfo payInfo = info.result;
            if (payInfo == null) {
                callback.onResult(result(STATUS_ERROR, "empty order"));
                return;
            }
            PayReq req = new PayReq();
            req.appId = payInfo.appId;
            req.partnerId = payInfo.partnerId;
            req.prepayId = payInfo.prepayId;
            req.nonceStr = payInfo.nonceStr;
            req.timeStamp = payInfo.timeStamp;
            req.packageValue = payInfo.packageValue;
            req.sign = payInfo.sign;
            boolean sent = api.sendReq(req);
            callback.onResult(sent ? result(STATUS_SUCCESS, "launched") : result(STATUS_FAILED, "WeChat refused the request"));
        }

        @Override
        public void notifyConsume(Object params) {
        }

        @Override
        public void endConnection() {
        }
    }
}
