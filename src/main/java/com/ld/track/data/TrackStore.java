package com.ld.track.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ld.smile.util.LDLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Access to one kind of the tracking provider's data through its content URIs: the events table,
 * or the counters.
 */
abstract class TrackStore {

    /** countEvents modes: events of any kind, the instant ones, all of them for the flush check. */
    static final int COUNT_ALL = 0, COUNT_INSTANT = 1, COUNT_TOTAL = 2;

    protected final Context context;
    protected final ContentResolver resolver;

    TrackStore(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    public abstract String[] readCounter(Uri uri, int count);

    public abstract int writeCounter(Uri uri, JSONObject data);

    public abstract String[] fetchCounters(Uri uri, boolean allData, int limit);

    public abstract void clear(Uri uri, String selection);

    /** How many events wait to be sent: the instant ones for COUNT_INSTANT, else all. */
    public int countEvents(Uri uri, int mode) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{"_id"}, mode == COUNT_INSTANT ? "is_instant = 1" : null,
                    null, null);
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            LDLog.e(e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Removes the events that have been sent: sent holds the rows that fetchCounters returned,
     * each with its _id.
     */
    public void writeEvents(Uri uri, JSONArray sent) {
        if (sent == null || sent.length() == 0) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        String[] args = new String[sent.length()];
        for (int i = 0; i < sent.length(); i++) {
            JSONObject row = sent.optJSONObject(i);
            args[i] = String.valueOf(row == null ? -1 : row.optLong("_id", -1));
            ids.append(i == 0 ? "?" : ",?");
        }
        try {
            resolver.delete(uri, "_id IN (" + ids + ")", args);
        } catch (Exception e) {
            LDLog.e(e);
        }
    }
}
