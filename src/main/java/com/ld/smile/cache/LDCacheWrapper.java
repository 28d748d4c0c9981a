/*
 * Implements the typed load/save methods on top of the string JSON hooks, using a Gson built by
 * LDApiClient, so subclasses only decide where the JSON strings are kept. Loads return null for
 * missing, blank or unparsable data. Saves skip null values and empty lists.
 */
package com.ld.smile.cache;

import kotlin.text.StringsKt;

import com.google.gson.Gson;
import com.ld.smile.net.LDApiClient;

import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LDCacheWrapper extends LDCache {
    @NotNull
    private Gson mGson;

    public LDCacheWrapper() {
        LDApiClient.getInstance().getPlainClient();
        this.mGson = LDApiClient.createGson();
    }

    @Override
    @Nullable
    public <T> T load(@NotNull String key, long validTime, @NotNull Class<T> type) {
        try {
            String loadJson = loadJson(key, validTime);
            // Parse errors are printed and turned into null, so a corrupt entry reads the same as
            // a cache miss.
            return (loadJson != null && !StringsKt.isBlank(loadJson)) ? this.mGson.fromJson(loadJson, type) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    @Nullable
    public <T> T loadList(@NotNull String key, long validTime, @NotNull Type type) {
        try {
            String loadJson = loadJson(key, validTime);
            // A Type, unlike a Class, can describe a parameterized target such as a List of some
            // element type; the unchecked cast relies on the caller's T matching it.
            return (loadJson != null && !StringsKt.isBlank(loadJson)) ? (T) this.mGson.fromJson(loadJson, type) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public <T> void save(@NotNull String key, T t) {
        if (t == null) {
            return;
        }
        String json = this.mGson.toJson(t);
        saveJson(key, json);
    }

    @Override
    public <T> void saveList(@NotNull String key, @NotNull List<? extends T> value) {
        // An empty list is never written, so any list already stored under the same key stays in
        // place.
        if (value.isEmpty()) {
            return;
        }
        String json = this.mGson.toJson(value);
        saveJson(key, json);
    }
}
