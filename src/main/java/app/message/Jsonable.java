/*
 * Contract for objects that can render themselves as a JSONObject, possibly throwing
 * JSONException.
 */
package app.message;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public interface Jsonable {
    @NonNull
    JSONObject toJson() throws JSONException;
}
