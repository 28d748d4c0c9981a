/*
 * Asks the cloud API for the VIP reward result on a background scheduler, retrying under
 * RetryPolicy, and turns the answer into a Boolean for the caller's callback. On success the
 * subscriber marks the current user as rewarded. On response code 351 it stores AppConfig's video
 * threshold for that user and reports false, and any other non-success code also reports false.
 * The callback is not invoked from onError, so a caller waiting on it gets no answer once the
 * retries give up.
 */
package app.misc;

import com.ld.projectcore.entity.VipRewardInfo;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.AppConfig;
import app.prefs.CallbackHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import rx.RetryPolicy;
import rx.RxSchedulers;
import api.CloudApiClient;
import api.BaseObserver;
import app.cloud.CloudLog;
import org.jetbrains.annotations.NotNull;
import ads.AdVideoLoader;
import account.UserSession;

public final class AdHelper {
    public static final String TAG = "AD--ADUtils:";
    public static final AdHelper.Companion companion = new AdHelper.Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public final void handleView(@NotNull CallbackHolder.Callback2<Boolean> callback1) {
            Intrinsics.checkNotNullParameter(callback1, "callback1");
            CloudLog.infoSafe("AD--ADUtils:", "handleView start");
            CloudApiClient.getInstance().getVipRewards()
                    .compose(RxSchedulers.applySchedulers())
                    .retryWhen(new RetryPolicy(10, 100, 50, 500, null))
                    .subscribe(new AdHelper.Companion.AdRewardSubscriber(callback1));
        }

        public static final class AdRewardSubscriber extends BaseObserver<ApiResponse<VipRewardInfo>> {
            public final CallbackHolder.Callback2<Boolean> callback;

            public AdRewardSubscriber(CallbackHolder.Callback2<Boolean> callback) {
                super();
                this.callback = callback;
            }

            @Override
            public void onError(@NotNull Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // BaseObserver's own error handling runs first; after that the error is only
                // logged.
                super.onError(e);
                CloudLog.infoSafe("AD--ADUtils:", "handleView e ==> " + e);
            }

            @Override
            public void onNext(@NotNull ApiResponse<VipRewardInfo> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                super.onNext(data);
                CloudLog.infoSafe("AD--ADUtils:", "handleView end %s", data);
                // The success check comes first, so code 351 is only acted on for a response that
                // isSuccess rejects.
                if (data.isSuccess()) {
                    // 成功
                    AdVideoLoader.getInstance().markRewarded(UserSession.getUserId());
                    callback.invoke(Boolean.TRUE);
                } else if (data.code == 351) {
                    // Both the rewarded mark and the threshold are keyed by
                    // UserSession.getUserId() at the moment the response arrives, not when
                    // handleView was called.
                    AdVideoLoader.getInstance().setVideoThreshold(UserSession.getUserId(), AppConfig.adInfo.videothreshold);
                    callback.invoke(Boolean.FALSE);
                } else {
                    callback.invoke(Boolean.FALSE);
                }
            }
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
