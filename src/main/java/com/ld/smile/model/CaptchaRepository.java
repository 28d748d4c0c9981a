package com.ld.smile.model;

import com.ld.smile.LDApi;
import com.ld.smile.LDConst;
import com.ld.smile.bean.CaptchaBean;
import com.ld.smile.bean.LDResult;
import com.ld.smile.internal.LDApiCallback;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;
import com.ld.smile.net.LDApiClient;
import com.ld.smile.util.LDUtilKt;

import java.util.Collections;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Fetches a fresh captcha image for a captcha id from the user centre. */
public final class CaptchaRepository {
    public static final Companion Companion = new Companion();

    interface CaptchaService {
        @POST("client/captcha/refresh")
        Call<LDResult<CaptchaBean>> refresh(@Body RequestBody body);
    }

    private CaptchaRepository() {
    }

    public void fetchCaptcha(String captchaId, LDCallback<CaptchaBean> callback) {
        String base = LDApi.getInstance().isTestMode() ? LDConst.DEFAULT_BASE_TEST_HOST : LDConst.DEFAULT_BASE_HOST;
        RequestBody body = LDUtilKt.mapToRequestBody(Collections.singletonMap("captchaId", captchaId));
        LDApiClient.getInstance().createService(base, CaptchaService.class).refresh(body)
                .enqueue(new LDApiCallback<CaptchaBean>() {
                    @Override
                    public void done(Object result, LDException exception) {
                        if (callback != null) {
                            LDUtilKt.runMain(() -> {
                                callback.done((CaptchaBean) result, exception);
                                return kotlin.Unit.INSTANCE;
                            });
                        }
                    }
                });
    }

    public static final class Companion {
        private static CaptchaRepository instance;

        private Companion() {
        }

        public synchronized CaptchaRepository getInstance() {
            if (instance == null) {
                instance = new CaptchaRepository();
            }
            return instance;
        }
    }
}
