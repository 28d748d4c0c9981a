/*
 * Backs the tracking content provider: events go into the "events" table of a SQLite database
 * opened through a helper, while the two counters, activity_started_count and app_start_time, live
 * only in fields of the single shared instance. Table operations open the database through
 * openDatabase, which resets the helper when the database file has vanished. A SQLiteException
 * clears the enabled flag, after which delete and query return 0 or null until openDatabase finds
 * the file missing again.
 */
package com.ld.track.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.ld.smile.util.LDLog;

import java.io.File;

public final class EventDatabase {

    /**
     * Shared by every caller of getInstance and built from the first context passed in.
     */
    private static EventDatabase instance;

    private Context appContext;
    /**
     * Cleared after a SQLiteException in delete, query or open, so deleteEvents and queryEvents
     * stop touching SQLite; only openDatabase sets it back, when the database file is gone.
     */
    private boolean enabled = true;
    private SQLiteOpenHelper dbHelper;
    /**
     * In-memory counter for code 2; it is not stored in SQLite, so it is lost when the process
     * ends.
     */
    private int activityStartedCount = 0;
    /**
     * In-memory counter for code 3, with the same lifetime as activityStartedCount.
     */
    private long appStartTime = 0;

    /**
     * A failure here is only logged, and the fields not yet reached stay null.
     */
    private EventDatabase(Context context) {
        try {
            dbHelper = new EventDbHelper(context);
            appContext = context.getApplicationContext();
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    public static synchronized EventDatabase getInstance(Context context) {
        if (instance == null) instance = new EventDatabase(context);
        return instance;
    }

    /**
     * Needs both "data" and "created_at" in values; otherwise, or when the database cannot be
     * opened or an exception is thrown, the given uri comes back unchanged. On success the new row
     * id is appended, e.g. row 7 on .../events gives .../events/7.
     */
    public final Uri insertEvent(Uri uri, ContentValues values) {
        try {
            SQLiteDatabase db = openDatabase();
            if (db != null) {
                if (values.containsKey("data") && values.containsKey("created_at")) {
                    long rowId = db.insert("events", "_id", values);
                    return ContentUris.withAppendedId(uri, rowId);
                }
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
        return uri;
    }

    /**
     * where and selectionArgs go straight to SQLiteDatabase.delete, so a null where removes every
     * row; the result is the rows removed, or 0 when disabled, unopenable or failing.
     */
    public final int deleteEvents(String where, String[] selectionArgs) {
        if (!enabled) return 0;
        try {
            SQLiteDatabase db = openDatabase();
            if (db != null) {
                return db.delete("events", where, selectionArgs);
            }
        } catch (SQLiteException e) {
            /* Disable the DB operations in the event of an error */
            enabled = false;
            LDLog.e(e);
        }
        return 0;
    }

    /**
     * Opens through the helper directly, so the missing-file check and the enabled flag are not
     * applied here; an open failure returns 0. The count returned is values.length, whether or not
     * insertEvent stored each value.
     */
    public final int bulkInsertEvents(Uri uri, ContentValues[] values) {
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            LDLog.e(e);
            return 0;
        }
        try {
            // The inserts share one transaction; endTransaction in the finally block commits only
            // if setTransactionSuccessful was reached.
            db.beginTransaction();
            int numberOfVal = values.length;
            for (int i = 0; i < numberOfVal; i++) {
                insertEvent(uri, values[i]);
            }
            db.setTransactionSuccessful();
            return numberOfVal;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Code 2 reads "activity_started_count" as Integer and code 3 reads "app_start_time" as Long;
     * other codes are ignored. A missing key makes the unboxing throw, which is logged and leaves
     * the field as it was.
     */
    public final void setCounter(int code, ContentValues values) {
        try {
            if (code == 2) {
                activityStartedCount = values.getAsInteger("activity_started_count");
            } else if (code == 3) {
                appStartTime = values.getAsLong("app_start_time");
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    /**
     * The table name comes from the caller; the result is null when disabled or on error, and the
     * caller owns and must close the cursor.
     */
    public final Cursor queryEvents(String table, String[] projection, String selection,
                                    String[] selectionArgs, String sortOrder) {
        if (!enabled) return null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = openDatabase();
            if (db != null) {
                cursor = db.query(table, projection, selection, selectionArgs,
                        null, null, sortOrder);
            }
        } catch (SQLiteException e) {
            /* Disable the DB operations in the event of an error */
            enabled = false;
            LDLog.e(e);
        }
        return cursor;
    }

    /**
     * Builds a one-column, one-row MatrixCursor from the in-memory field, e.g. code 2 with a count
     * of 4 gives a column activity_started_count holding 4.
     */
    public final Cursor queryCounter(int code) {
        try {
            Object data = null;
            String name = null;
            if (code == 2) {
                data = activityStartedCount;
                name = "activity_started_count";
            } else if (code == 3) {
                data = appStartTime;
                name = "app_start_time";
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{name});
            cursor.addRow(new Object[]{data});
            return cursor;
        } catch (Exception e) {
            LDLog.e(e);
        }
        return null;
    }

    /**
     * Returns null instead of throwing when the database cannot be opened, and each caller skips
     * its work on null.
     */
    private SQLiteDatabase openDatabase() {
        SQLiteDatabase db = null;
        try {
            File dbFile = appContext.getDatabasePath("ld_db_event");
            /* Check if DB file exists on current db path, if not close the existing connection
             * to avoid using the old database */
            if (!dbFile.exists()) {
                // Closing the helper makes the following getWritableDatabase create a fresh file
                // at that path, and enabled is reset because the new file may work.
                dbHelper.close();
                enabled = true;
            }
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            /* Disable the DB operations in the event of an error */
            enabled = false;
            LDLog.e(e);
        }
        return db;
    }
}
