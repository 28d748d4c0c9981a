package com.ld.track.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ld.smile.LDConst;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;
import com.ld.smile.util.LDLog;
import com.ld.track.LDEventConfig;
import com.ld.track.task.ConfigListType;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The tracking SDK's link to its data service: sends stored events and fetches the event config.
 * The service is at the system property cloud.api.host when it is set (for example
 * 127.0.0.1:8080, reached over http), else at LDConst.DEFAULT_MIDDLE_DATA_URL.
 */
public final class EventValidator {

    static final String EVENTS_PATH = "/track/events";
    static final String CONFIG_PATH = "/track/config";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final EventValidator INSTANCE = new EventValidator();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private final ExecutorService configExecutor = Executors.newSingleThreadExecutor();
    private final Gson gson = new Gson();

    private EventValidator() {
    }

    public static EventValidator getInstance() {
        return INSTANCE;
    }

    static String baseUrl() {
        String host = System.getProperty("cloud.api.host");
        String base = host == null || host.isEmpty() ? LDConst.DEFAULT_MIDDLE_DATA_URL
                : host.contains("://") ? host : "http://" + host;
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * Sends one batch of events (a JSON array) and waits for the answer; true when the service
     * took it, so the batch may be removed from the store.
     */
    public boolean validate(String events) {
        Request request = new Request.Builder()
                .url(baseUrl() + EVENTS_PATH)
                .post(RequestBody.create(events, JSON))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                LDLog.e("events not sent: HTTP " + response.code());
            }
            return response.isSuccessful();
        } catch (IOException e) {
            LDLog.e("events not sent: " + e);
            return false;
        }
    }

    /**
     * Fetches the event config off the calling thread; callback gets the list, or the error.
     */
    public void validate(LDCallback<List<LDEventConfig>> callback) {
        configExecutor.execute(() -> {
            Request request = new Request.Builder().url(baseUrl() + CONFIG_PATH).get().build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.done(null, new LDException("event config: HTTP " + response.code()));
                    return;
                }
                JsonObject result = gson.fromJson(body.string(), JsonObject.class);
                List<LDEventConfig> list = result == null || !result.has("data") ? null
                        : gson.fromJson(result.get("data"), new ConfigListType().getType());
                callback.done(list, null);
            } catch (Exception e) {
                callback.done(null, new LDException(e));
            }
        });
    }
}
