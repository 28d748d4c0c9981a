/*
 * Coordinates payments through one shared PayServiceClient and passes results to registered
 * PayCallback listeners. pay and startConnection give the client a callback. Google Pay results
 * that need verification, and results from a connection started with clearPurchaseIncomplete, go
 * to handlePay, which reads the order ids from the result's extra map and asks the
 * GooglePayNotifier set in startConnection. If the notifier answers true, the purchase is consumed
 * and listeners get status 9000. If it answers false, the check is posted again on the main-thread
 * handler with a growing delay, and endConnection drops the notifier and cancels queued retries.
 */
package com.bralavan.connect.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.log.AppLogger;
import app.prefs.CallbackHolder;
import com.ld.projectcore.base.application.BaseApplication;
import com.bralavan.connect.pay.entry.PayResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PayManager {
    private static final String TAG = "Pay--PayManager::";
    /**
     * Created eagerly, so every caller of getInstance shares the listener list, notifier and retry
     * counter below.
     */
    private static PayManager instance = new PayManager();

    public static PayManager getInstance() {
        return instance;
    }

    private PayServiceClient connection = new PayServiceClient();

    /**
     * Bound to the main looper, so delayed verification retries run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Listeners are called in the order they were added; addListener does not check for
     * duplicates, so a listener added twice gets each result twice.
     */
    private List<PayProvider.PayCallback> listeners = new ArrayList<>();

    public void addListener(PayProvider.PayCallback listener) {
        listeners.add(listener);
    }

    /**
     * After payNotifier is cleared, any later verification attempt returns without calling back;
     * the loop then takes from the handler the runnables held in pendingRunnables.
     */
    public void endConnection(boolean clearPurchaseIncomplete) {
        AppLogger.info(TAG, "endConnection");
        connection.endConnection(clearPurchaseIncomplete);
        this.payNotifier = null;
        for (Runnable value : pendingRunnables.values()) {
            handler.removeCallbacks(value);
        }
    }

    /**
     * Expects extra to be a String map with the keys purchaseToken, googleOrderId,
     * googleProductId, bralavanOrderId and appProductId when the status is 9000. The shared
     * retryCount is reset to 0 before a new verification round starts.
     */
    public void handlePay(PayResult payResult) {
        AppLogger.infoSafe(TAG, "handlePay google callback. Pay result ==> %s", payResult);
        this.retryCount = 0;
        int maxRetry = 50;
        // Objects.equals accepts a null status, so any status other than 9000, null included,
        // sends 9090 to listeners without verification.
        if (Objects.equals(payResult.resultStatus, "9000")) {
            Map<String, String> result = (Map<String, String>) payResult.extra;
            final String purchaseToken = result.get("purchaseToken");
            String googleOrderId = result.get("googleOrderId");
            String googleProductId = result.get("googleProductId");
            String platformOrderId = result.get("bralavanOrderId");
            String appProductId = result.get("appProductId");
            // If payNotifier is null, handleGooglePayNotify returns at once and this callback
            // never runs, so listeners hear nothing for this payment.
            handleGooglePayNotify(googleOrderId, platformOrderId, appProductId, googleProductId, purchaseToken, new CallbackHolder.Callback2<Boolean>() {
                @Override
                public void invoke(Boolean aBoolean) {
                    // On true, the raw extra map goes back to the client for consumption, and
                    // listeners get a new PayResult with status 9000 and no extra.
                    if (aBoolean) {
                        // 通知消耗
                        connection.notifyConsume(true, payResult.extra);
                        notifyListeners(new PayResult("9000"));
                    } else {
                        // Cancels whatever runnable is stored under this Google order id before
                        // the next attempt is scheduled.
                        Runnable runnable = pendingRunnables.get(googleOrderId);
                        handler.removeCallbacks(runnable);
                        // Passes this same anonymous callback on, so each later answer comes back
                        // here and the loop goes on until the notifier says true or the limit is
                        // hit.
                        Runnable newRunnable = () -> {
                            retryGooglePayNotify(googleOrderId, platformOrderId, appProductId, googleProductId, purchaseToken);
                        };
                        // 延迟重试通知，最多 50 次，间隔最长 5 秒
                        retryCount++;
                        // The delay is 1000 ms times min(retryCount, 5): failures 1 to 4 wait 1 to
                        // 4 s, later ones 5 s. When retryCount reaches 50 nothing is posted, so at
                        // most 49 retries follow the first attempt, and listeners get no result
                        // after the last one.
                        if (retryCount < maxRetry) {
                            handler.postDelayed(newRunnable, 1000L * Math.min(retryCount, 5));
                        }
                    }
                }

                // Qualified with PayManager.this because it runs inside the anonymous callback;
                // the callback itself is passed on as this.
                private void retryGooglePayNotify(String googleOrderId, String platformOrderId, String appProductId, String googleProductId, String purchaseToken) {
                    PayManager.this.handleGooglePayNotify(googleOrderId, platformOrderId, appProductId, googleProductId, purchaseToken, this);
                }
            });
        } else {
            // 消费失败
            notifyListeners(new PayResult("9090"));
        }
    }




    /**
     * Keyed by Google order id; the retry path reads it and endConnection uses it to cancel queued
     * runnables.
     */
    private final Map<String,Runnable> pendingRunnables=new HashMap<>();
    /**
     * needVerify is the retry flag given to pay. Only a Google Pay result with it set goes through
     * handlePay; every other result reaches listeners unchanged.
     */
    private void dispatchPayResult(boolean needVerify, PayProvider.PayType2 type, PayResult payResult) {
        AppLogger.infoSafe(TAG, "onPayResult: "+payResult);
        if (needVerify) {
            if (type==PayProvider.GOOGLE_PAY){
                handlePay(payResult);
            }else {
                notifyListeners(payResult);
            }
        } else {
            notifyListeners(payResult);
        }

    }

    /**
     * Set only by startConnection when clearPurchaseIncomplete is true and the notifier given is
     * non-null; cleared by endConnection. While it is null, verification never completes.
     */
    private GooglePayNotifier payNotifier;

    /**
     * Shared by all verification loops, so a new handlePay call restarts the count for any loop
     * still pending.
     */
    private int retryCount = 0;



    private void handleConnectionPayResult(boolean retry, boolean clearPurchaseIncomplete, PayResult payResult) {
        AppLogger.info(TAG, "onPayResult: "+payResult);
        // "8080" answers "no earlier purchases": with retry set the connection ends; either way
        // there is no payment to verify, so it never reaches handlePay.
        if (payResult != null && "8080".equals(payResult.resultStatus)) {
            if (retry) {
                // 结束连接
                AppLogger.info(TAG, "onPayResult: endConnection");
                connection.endConnection(clearPurchaseIncomplete);
            }
            return;
        }
        handlePay(payResult);
    }

    private static void logConnectionResult(PayResult payResult) {

        AppLogger.info(TAG, "startConnection onPayResult: "+payResult);
    }

    public interface GooglePayNotifier {
        void onGooglePayNotify(String googleOrderId, String platformOrderId, String appProductId, String googleProductId, String purchaseToken, CallbackHolder.Callback2<Boolean> togodoResult);
    }

    /**
     * Calls each listener synchronously on the calling thread. onResult must not add or remove
     * listeners, because the list is iterated directly.
     */
    public void notifyListeners(PayResult payResult) {
        for (PayProvider.PayCallback listener : listeners) {
            listener.onResult(payResult);
        }
    }

    /**
     * The client's result arrives through the lambda; retry also serves as the needVerify flag in
     * dispatchPayResult.
     */
    public void pay(Activity activity, boolean retry, PayProvider.PayType2 payType2, Map<String, Object> payParams) {
        connection.pay(activity, retry, payType2, payParams, result -> {
            dispatchPayResult(retry, payType2, result);
        });
    }






    /**
     * Logs the ids, then forwards them with the callback to payNotifier. With no notifier set, it
     * returns and the callback never fires.
     */
    private void handleGooglePayNotify(String googleOrderId, String platformOrderId, String appProductId, String googleProductId, String purchaseToken, CallbackHolder.Callback2<Boolean> callback2) {
        AppLogger.infoSafe(TAG,"handleGooglePayNotify =>  googleOrderId: %s acmeOrderId: %s productId: %s token: %s otherProductId:%s",googleOrderId,platformOrderId,appProductId,purchaseToken,googleProductId);
        if (payNotifier == null) {
            return;
        }
        payNotifier.onGooglePayNotify(googleOrderId, platformOrderId, appProductId, googleProductId, purchaseToken, callback2);
    }

    public void removeListener(PayProvider.PayCallback listener) {
        listeners.remove(listener);
    }

    /**
     * With clearPurchaseIncomplete true, the notifier is installed when non-null (a null keeps the
     * earlier one) and connection results go to handleConnectionPayResult. With it false, results
     * are only logged and the notifier is left as it was.
     */
    public void startConnection(List<String> products, boolean clearPurchaseIncomplete, boolean needTryAgainWhenNotConnected, GooglePayNotifier googlePayNotifier) {
        AppLogger.info(TAG, "startConnection");
        if (clearPurchaseIncomplete) {
            if (googlePayNotifier != null) {
                payNotifier = googlePayNotifier;
            }
            connection.startConnection(BaseApplication.getInstance(), clearPurchaseIncomplete, products, result -> {
                handleConnectionPayResult(needTryAgainWhenNotConnected, clearPurchaseIncomplete, result);
            });
        } else {
            connection.startConnection(BaseApplication.getInstance(), clearPurchaseIncomplete, products, result -> {
                logConnectionResult(result);
            });
        }

    }
}
