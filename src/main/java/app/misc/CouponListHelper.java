/*
 * Keeps a process-wide cache of usable coupons in a lazily created singleton. The cache is
 * refreshed from CloudApiClient when forced or when it is empty. The callback always gets the
 * cached list object itself, and its first argument is false only when the request errored.
 */
package app.misc;

import androidx.annotation.NonNull;

import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.entry.vip.CouponItemInfo;

import java.util.ArrayList;
import java.util.List;

import api.BaseObserver;
import api.CloudApiClient;
import app.prefs.CallbackHolder;
import app.cloud.CloudLog;
import rx.RxSchedulers;

public class CouponListHelper {
    public static final String TAG = "Coupon--" + "UsableCouponListHelper:";
    public static CouponListHelper instance;

    /**
     * Callbacks receive this same list, so a later clear2 or refresh changes what earlier callers
     * hold.
     */
    public List<CouponItemInfo> coupons = new ArrayList<>();

    public CouponListHelper() {

    }

    public static CouponListHelper getInstance() {
        if (instance == null) {
            synchronized (CouponListHelper.class) {
                if (instance == null) {
                    instance = new CouponListHelper();
                }
            }
        }
        return instance;
    }

    public void clear2(){
        coupons.clear();
    }

    public void fetchUsableCoupons(boolean force, CallbackHolder.ResultCallback<Boolean, List<CouponItemInfo>> callback) {
        // An empty cache counts as not loaded, so a successful but empty response triggers a new
        // request on the next call.
        if (force || coupons.size() <= 0 ) {
            CloudApiClient.getInstance().getCouponList().compose(RxSchedulers.ioToMain()).subscribe(new BaseObserver<ApiResponse<List<CouponItemInfo>>>() {

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    CloudLog.infoSafe(TAG, "getUsableCouponList e:" + e);
                    if (callback != null) {
                        // On error the previous cache, possibly empty, is still handed over along
                        // with false.
                        callback.invoke(false, coupons);
                    }
                }

                @Override
                public void onNext(@NonNull ApiResponse<List<CouponItemInfo>> baseResponse) {
                    super.onNext(baseResponse);
                    CloudLog.infoSafe(TAG, "getUsableCouponList: " + baseResponse);

                    // A non-success response leaves the cache untouched, yet the callback below
                    // still reports true.
                    if (baseResponse.isSuccess()) {
                        coupons.clear();
                        coupons.addAll(baseResponse.data);
                    }

                    if (callback != null) {
                        callback.invoke(true, coupons);
                    }
                }
            });
        }else{
            CloudLog.infoSafe(TAG, "getUsableCouponList: use cache");
            if (callback != null) {
                callback.invoke(true, coupons);
            }
        }
    }
}
