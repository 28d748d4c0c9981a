package app.viewinfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Compares JSON payloads by content, whatever the order of their keys.
 */
public final class ViewInfoJson {

    private ViewInfoJson() {
    }

    public static boolean contentEquals(JSONObject a, JSONObject b) {
        return valueEquals(a, b);
    }

    private static boolean valueEquals(Object a, Object b) {
        if (a == null || b == null || a == JSONObject.NULL || b == JSONObject.NULL) {
            return (a == null || a == JSONObject.NULL) == (b == null || b == JSONObject.NULL);
        }
        if (a instanceof JSONObject && b instanceof JSONObject) {
            JSONObject x = (JSONObject) a;
            JSONObject y = (JSONObject) b;
            if (x.length() != y.length()) {
                return false;
            }
            for (Iterator<String> keys = x.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!y.has(key) || !valueEquals(x.opt(key), y.opt(key))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray x = (JSONArray) a;
            JSONArray y = (JSONArray) b;
            if (x.length() != y.length()) {
                return false;
            }
            for (int i = 0; i < x.length(); i++) {
                if (!valueEquals(x.opt(i), y.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        return a.equals(b) || String.valueOf(a).equals(String.valueOf(b));
    }
}
