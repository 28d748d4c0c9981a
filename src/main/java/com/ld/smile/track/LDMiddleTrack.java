package com.ld.smile.track;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ld.smile.LDApi;
import com.ld.smile.LDConst;
import com.ld.smile.LDSdk;
import com.ld.smile.util.LDLog;
import com.ld.smile.util.LDUtilKt;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The SDK's own track, always last in the config: posts each event with its properties to the
 * middle-data service (DEFAULT_MIDDLE_DATA_URL; the cloud.api.host setting sends it to that host).
 */
public final class LDMiddleTrack implements ITrack {
    private static final String PATH = "/client/event/report";

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isTrackTokenName() {
        return true;
    }

    @Override
    public void trackEvent(String event, @Nullable Bundle bundle) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("event", event);
        if (bundle != null) {
            Map<String, Object> props = new LinkedHashMap<>();
            for (String key : bundle.keySet()) {
                props.put(key, bundle.get(key));
            }
            params.put("properties", props);
        }
        post(params);
    }

    @Override
    public void trackPayEvent(String event, double price, @Nullable String currency) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("event", event);
        params.put("price", price);
        params.put("currency", currency);
        post(params);
    }

    private void post(Map<String, Object> params) {
        if (!LDSdk.isInitialized()) {
            return;
        }
        try {
            params.put("appId", LDApi.getInstance().getAppId());
        } catch (RuntimeException ignored) {
        }
        params.put("sid", LDSdk.getSid());
        params.put("time", System.currentTimeMillis());
        String url = LDConst.DEFAULT_MIDDLE_DATA_URL + PATH;
        String host = System.getProperty("cloud.api.host");
        if (host != null && !host.isEmpty()) {
            url = "http://" + host + PATH;
        }
        Request request = new Request.Builder().url(url).post(LDUtilKt.mapToRequestBody(params)).build();
        LDSdk.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LDLog.e("LDMiddleTrack report fail: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
