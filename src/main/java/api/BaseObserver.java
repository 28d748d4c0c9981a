package api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ld.sdk.account.api.result.ApiResponse;

import app.log.AppLogger;

import app.core3.ErrorCodes;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observer;

public class BaseObserver<T>  implements Observer<T> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }
    @Override
    public void onNext(@NonNull T t) {
        if (t instanceof ApiResponse) {
            ApiResponse apiResponse = (ApiResponse) t;
            String m = ErrorCodes.getCodeMessage(apiResponse.code);
            if (!TextUtils.isEmpty(m)) {
                apiResponse.message = m;
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        AppLogger.infoSafe("Http--BaseObserver:", "onError e ==> " + e);
    }

    @Override
    public void onComplete() {

    }
}
