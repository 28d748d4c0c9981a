package com.ld.track.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The events table behind LDTrackContentProvider: one row per event, its JSON in data, the time it
 * was stored and whether it is sent at once (is_instant).
 */
final class EventDbHelper extends SQLiteOpenHelper {

    static final String DB_NAME = "ld_db_event";
    private static final int VERSION = 1;

    EventDbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL,"
                + " created_at INTEGER NOT NULL, is_instant INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE INDEX time_idx ON events (created_at)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}
