/*
 * Reads and writes the two counters through the inherited content resolver. The URI path without
 * its leading slash picks the counter: a write puts the JSON "value" into ContentValues under the
 * counter's name and inserts it, and a read queries the URI and returns the first column of the
 * first row as a one-element string array. clear does nothing, and fetchCounters reads the same
 * way as readCounter.
 */
package com.ld.track.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ld.smile.util.LDLog;

import org.json.JSONObject;

final class ProviderTrackStore extends TrackStore {

    public ProviderTrackStore(Context context) {
        super(context);
    }

    @Override
    public final String[] readCounter(Uri uri, int count) {
        return queryCounter(uri);
    }

    @Override
    public final int writeCounter(Uri uri, JSONObject data) {
        return storeCounter(uri, data);
    }

    /**
     * Counters uri accepted with this method are activity_started_count
     * and app_start_time.
     */
    private int storeCounter(Uri uri, JSONObject data) {
        // Returns -1 for a null uri or a path naming no counter, and 0 otherwise, including when
        // the insert throws and is only logged. E.g. "/app_start_time" becomes key app_start_time.
        if (uri == null) return -1;
        try {
            ContentValues values = new ContentValues();
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                path = path.substring(1);
                switch (path) {
                    case "activity_started_count":
                        // optInt gives 0 when "value" is missing, so the counter is then written
                        // as 0.
                        values.put("activity_started_count", data.optInt("value"));
                        break;

                    case "app_start_time":
                        values.put("app_start_time", data.optLong("value"));
                        break;

                    default:
                        return -1;
                }
                resolver.insert(uri, values);
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
        return 0;
    }

    @Override
    public final String[] fetchCounters(Uri uri, boolean allData, int limit) {
        return queryCounter(uri);
    }

    /**
     * This method is in use to get both activity_started_count and app_start_time.
     */
    private String[] queryCounter(Uri uri) {
        if (uri == null) return null;
        Cursor cursor = null;
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) return null;
        try {
            String[] values = null;
            path = path.substring(1);
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                switch (path) {
                    case "activity_started_count":
                    case "app_start_time":
                        // Both counters are read as long, e.g. a count of 4 gives {"4"}.
                        values = new String[]{String.valueOf(cursor.getLong(0))};
                        break;

                    default:
                        return null;
                }
                return values;
            }
        } catch (Exception e) {
            LDLog.e(e);
        } finally {
            // Runs on every path, including the early return for an unknown path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public final void clear(Uri uri, String selection) {
        // Counters are not cleared by this store.
    }
}
