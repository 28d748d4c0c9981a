package com.ld.track.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ld.smile.util.LDLog;
import com.ld.track.utils.InstantEventUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The events that wait to be sent, kept in the provider's events table.
 */
final class PrefsTrackStore extends TrackStore {

    /** The selection that clear takes to remove every event. */
    static final String DELETE_ALL = "DB_DELETE_ALL";

    PrefsTrackStore(Context context) {
        super(context);
    }

    /** The newest count events' JSON, newest first. */
    @Override
    public String[] readCounter(Uri uri, int count) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{"data"}, null, null, "created_at DESC LIMIT " + Math.max(count, 0));
            if (cursor == null) {
                return null;
            }
            String[] values = new String[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                values[i] = cursor.getString(0);
            }
            return values;
        } catch (Exception e) {
            LDLog.e(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Stores one event; 0 when stored, -1 when not. */
    @Override
    public int writeCounter(Uri uri, JSONObject event) {
        if (uri == null || event == null) {
            return -1;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("data", event.toString());
            values.put("created_at", System.currentTimeMillis());
            values.put("is_instant", InstantEventUtils.instantEventFlag(event));
            resolver.insert(uri, values);
            return 0;
        } catch (Exception e) {
            LDLog.e(e);
            return -1;
        }
    }

    /**
     * The oldest events to send, at most limit, only the instant ones when instantOnly: [0] the
     * rows (each with _id), to remove once sent; [1] the body to send, the events' JSON array.
     * Null when there is none.
     */
    @Override
    public String[] fetchCounters(Uri uri, boolean instantOnly, int limit) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{"_id", "data"}, instantOnly ? "is_instant = 1" : null, null,
                    "created_at ASC LIMIT " + limit);
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            JSONArray rows = new JSONArray();
            JSONArray events = new JSONArray();
            while (cursor.moveToNext()) {
                rows.put(new JSONObject().put("_id", cursor.getLong(0)));
                events.put(new JSONObject(cursor.getString(1)));
            }
            return new String[]{rows.toString(), events.toString()};
        } catch (Exception e) {
            LDLog.e(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void clear(Uri uri, String selection) {
        try {
            resolver.delete(uri, DELETE_ALL.equals(selection) ? null : selection, null);
        } catch (Exception e) {
            LDLog.e(e);
        }
    }
}
