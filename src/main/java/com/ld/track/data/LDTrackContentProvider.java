/*
 * Exposes EventDatabase as a ContentProvider so events and counters are reached by URI. onCreate
 * registers three paths under the package's authority, code 1 for events, 2 for
 * activity_started_count and 3 for app_start_time, and each operation routes on the matched code:
 * code 1 goes to the events table, other codes to the in-memory counters. Errors are logged and
 * turned into 0, null or the unchanged uri instead of being thrown.
 */
package com.ld.track.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.ld.smile.util.LDLog;

public class LDTrackContentProvider extends ContentProvider {

    /**
     * Static and shared by all instances; until onCreate adds the paths, every match yields
     * NO_MATCH.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private EventDatabase eventDatabase;

    /**
     * The URI is not matched here, so every value is handled as an event whatever path was used.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] initialValues) {
        int count = 0;
        try {
            count = eventDatabase.bulkInsertEvents(uri, initialValues);
        } catch (Exception e) {
            LDLog.e(e);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        try {
            // Only the events path deletes; counter paths give 0.
            if (LDTrackContentProvider.uriMatcher.match(uri) == 1) {
                count = eventDatabase.deleteEvents(selection, selectionArgs);
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Null or empty values skip all work and return the uri as given.
        if (initialValues != null && initialValues.size() != 0) {
            try {
                int code = LDTrackContentProvider.uriMatcher.match(uri);
                if (code == 1) {
                    return eventDatabase.insertEvent(uri, initialValues);
                }
                // Every code other than 1 lands here; setCounter acts only for 2 and 3, and the
                // uri is returned unchanged.
                eventDatabase.setCounter(code, initialValues);
            } catch (Exception e) {
                LDLog.e(e);
            }
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        // Reports success in every case; if setup fails, eventDatabase stays null and later calls
        // log the resulting exception inside their own try blocks.
        try {
            Context context = getContext();
            if (context != null) {
                // The authority prefix must equal the one EventUris builds from the same package
                // name, or no URI will match.
                String str = context.getApplicationContext().getPackageName();
                eventDatabase = EventDatabase.getInstance(context);
                LDTrackContentProvider.uriMatcher.addURI(str + ".LDTrackContentProvider", "events", 1);
                LDTrackContentProvider.uriMatcher.addURI(str + ".LDTrackContentProvider", "activity_started_count", 2);
                LDTrackContentProvider.uriMatcher.addURI(str + ".LDTrackContentProvider", "app_start_time", 3);
            }
        } catch (Exception e) {
            LDLog.e(e);
            return true;
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        try {
            int code = LDTrackContentProvider.uriMatcher.match(uri);
            if (code == 1) {
                cursor = eventDatabase.queryEvents("events", projection, selection, selectionArgs, sortOrder);
            } else {
                // Counter codes and NO_MATCH both go to the in-memory counters.
                cursor = eventDatabase.queryCounter(code);
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
