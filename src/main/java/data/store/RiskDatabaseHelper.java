/*
 * Keeps a risk value per source id in a local SQLite table and looks it up by id. A stored -1
 * reads back as null. The table has no key, so several rows may share one id.
 */
package data.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RiskDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "ac_risk_data";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_NAME = "ac_risk_state";
    public static final String COLUMN_SOURCE_ID = "source_id";
    public static final String COLUMN_SOURCE_RISK = "source_risk";

    public RiskDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTableQuery = "CREATE TABLE " + TABLE_NAME + " (" +
                COLUMN_SOURCE_ID + " TEXT, " +
                COLUMN_SOURCE_RISK + " INTEGER)";
        db.execSQL(createTableQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 如果数据库升级，删除旧的表格并重新创建
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // An upgrade drops every stored risk value before recreating the table.
        onCreate(db);
    }

    // 根据 source_id 查询 source_risk，值为 -1 时返回 null
    public Integer getSourceRisk(String sourceId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + COLUMN_SOURCE_RISK + " FROM " + TABLE_NAME + " WHERE " + COLUMN_SOURCE_ID + " = ?", new String[]{sourceId});
        Integer sourceRisk = null;
        // Only the first matching row is read. With no match the result stays null, so null covers
        // both a missing id and a stored -1.
        if (cursor.moveToFirst()) {
            int sourceRiskIndex = cursor.getColumnIndex(COLUMN_SOURCE_RISK);
            sourceRisk = cursor.getInt(sourceRiskIndex);

            if (sourceRisk == -1) {
                sourceRisk = null;
            }
        }
        cursor.close();
        return sourceRisk;
    }
}
