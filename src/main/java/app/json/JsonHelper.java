package app.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.message.Jsonable;

/**
 * Puts optional values into a JSON object: a null value leaves the key out.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    public static void putString(@NonNull JSONObject json, @NonNull String key, @Nullable String value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    /** Jsonable items are written as their own objects, other items as they are. */
    public static void putList(@NonNull JSONObject json, @NonNull String key, @Nullable List<?> list) throws JSONException {
        if (list == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (Object item : list) {
            array.put(item instanceof Jsonable ? ((Jsonable) item).toJson() : item);
        }
        json.put(key, array);
    }
}
