/*
 * Takes a purchase notification from PayManager, asks the server to check the order through
 * CloudApiClient.checkOrder, and turns the reply into a yes/no answer. The request is retried
 * under RetryPolicy and moved onto the schedulers from RxSchedulers. GooglePayNotifySubscriber
 * consumes the reply and invokes the given callback.
 */
package com.bralavan.connect.main;

import api.CloudApiClient;

import app.prefs.CallbackHolder;

import com.bralavan.connect.pay.PayManager;

import rx.RetryPolicy;
import rx.RxSchedulers;

/**
 * MainActivity.startPayConnection creates this notifier and passes it to
 * PayManager.startConnection.
 */
public class GooglePayNotifyCallback implements PayManager.GooglePayNotifier {
    private final MainActivity mainActivity;

    public GooglePayNotifyCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onGooglePayNotify(String orderId, String orderToken, String storeData, String deviceInfo, String queryMethod, CallbackHolder.Callback2<Boolean> Callback2) {
        CloudApiClient.getInstance().checkOrder(orderId, orderToken, storeData, deviceInfo, queryMethod)
                .retryWhen(new RetryPolicy(10, 5000, 0, 200, null))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new GooglePayNotifySubscriber(this, Callback2));
    }
}
