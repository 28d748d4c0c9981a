/*
 * Handles payment channels that run through a web cashier page from an H5PayResult: pay opens the
 * cashier URL either in the system browser or in an in-app web fragment. Both paths report
 * STATUS_SUCCESS to the callback, and the connection and consume steps only log.
 */
package com.bralavan.connect.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.base.LDWebViewFragment;
import com.bralavan.connect.pay.entry.H5PayResult;
import com.bralavan.connect.pay.entry.PayResult;

import java.util.List;
import java.util.Map;

import app.cloud.CloudLog;
import app.prefs.JumpUtils;

/**
 * 其他支付方式的支付实现类
 */
public class OtherPay implements PayProvider {

    /**
     * 日志前缀
     */
    public static final String LOG_TAG = "Pay--OtherPay:";

    /**
     * 原生网页支付回调
     * @param callback 支付回调
     * @param resultCode 结果码
     * @param data 数据
     */
    public static void onWebPayResult(PayCallback callback, int resultCode, Intent data) {
        // Reports STATUS_SUCCESS once the web fragment returns, whatever resultCode and data hold.
        CloudLog.log(LOG_TAG, "pay => callback code: %s", resultCode);
        PayResult e = new PayResult();
        e.resultStatus = PayProvider.STATUS_SUCCESS;
        callback.onResult(e);
    }

    @Override
    public void pay(Activity activity, Map<String, Object> params, PayCallback callback) {
        H5PayResult h5PayResult = (H5PayResult) params.get("data");
        // "osWeb" must be present as an Integer; any value other than 1 takes the in-app web path.
        int osWeb = (int) params.get("osWeb");
        String hwSDKPayHtmlUrl = h5PayResult.cashierUrl;
        CloudLog.log(LOG_TAG, "pay => hwSDKPayHtmlUrl: %s osWeb: %s", hwSDKPayHtmlUrl, osWeb);
        if (osWeb == 1) {//系统浏览器网页支付
            // Success is reported as soon as the browser is opened, not after the payment is made.
            JumpUtils.openBrowser(activity, hwSDKPayHtmlUrl);
            PayResult e = new PayResult();
            e.resultStatus = PayProvider.STATUS_SUCCESS;
            callback.onResult(e);
        } else {//原生网页支付
            final Bundle bundle = new Bundle();
            bundle.putString("url", hwSDKPayHtmlUrl);
            bundle.putString("title", h5PayResult.payChannelName);
            // The activity must be an LDActivity; the fragment result is passed to onWebPayResult.
            LDActivity ldActivity = (LDActivity) activity;
            ldActivity.startFragment(LDWebViewFragment.class, bundle, (resultCode, data) -> onWebPayResult(callback, resultCode, data));
        }
    }

    @Override
    public void startConnection(Context context, List<String> productIds, PayCallback callback) {
        // There is nothing to connect for web payments, so this only logs.
        CloudLog.log(LOG_TAG, "startConnection productIds => " + productIds);
    }

    @Override
    public void endConnection() {
        CloudLog.log(LOG_TAG, "endConnection");
    }

    @Override
    public void notifyConsume(Object obj) {
    }

}
