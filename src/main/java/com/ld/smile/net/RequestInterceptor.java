package com.ld.smile.net;

import com.ld.smile.LDApi;
import com.ld.smile.LDConst;
import com.ld.smile.LDSdk;
import com.ld.smile.bean.CaptchaBean;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the SDK's common headers (app, channel, platform, session, a solved captcha) to every request
 * and, when the system property cloud.api.host is set (e.g. "127.0.0.1:8080"), sends the request to
 * that host instead of the SDK's fixed one.
 */
final class RequestInterceptor implements Interceptor {
    static final String HOST_PROPERTY = "cloud.api.host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null && !host.isEmpty()) {
            HttpUrl local = HttpUrl.parse("http://" + host + "/");
            if (local != null) {
                builder.url(request.url().newBuilder().scheme("http").host(local.host()).port(local.port()).build());
            }
        }
        LDApi api = LDApi.getInstance();
        header(builder, "app_id", safe(() -> api.getAppId()));
        header(builder, "channel_id", safe(() -> api.getChannelId()));
        header(builder, "sub_channel_id", safe(() -> api.getSubChannelId()));
        header(builder, "platform", LDConst.DEFAULT_SDK_PLATFORM);
        header(builder, "protocol_version", LDConst.DEFAULT_PROTOCOL_VERSION);
        if (LDSdk.isInitialized()) {
            header(builder, "sid", LDSdk.getSid());
        }
        CaptchaBean captcha = LDApiClient.Companion.getCaptcha();
        if (captcha != null) {
            header(builder, "captcha_id", captcha.getCaptchaId());
            header(builder, "captcha_data", captcha.getCaptchaData());
            LDApiClient.Companion.setCaptcha(null);
        }
        return chain.proceed(builder.build());
    }

    private interface Value {
        String get();
    }

    private static String safe(Value value) {
        try {
            return value.get();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void header(Request.Builder builder, String name, String value) {
        if (value != null && !value.isEmpty()) {
            builder.header(name, value);
        }
    }
}
