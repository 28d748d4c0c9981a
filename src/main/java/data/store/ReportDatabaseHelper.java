/*
 * Stores report times per device and package in a local SQLite table, and reads them back as a
 * package-to-time map. The table has package, time and device columns with no key or uniqueness
 * constraint. getReportTimes opens a readable database, selects one device's rows and closes the
 * cursor and the database before returning.
 */
package data.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class ReportDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "phone2phone_data";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_NAME = "report_app_active";
    public static final String COLUMN_PACKAGE_NAME = "package_name";
    public static final String COLUMN_REPORT_TIME = "report_time";
    public static final String COLUMN_DEVICE_ID = "device_id";

    public ReportDatabaseHelper(Context context) {
        // Raising DATABASE_VERSION makes the framework call onUpgrade, which discards the stored
        // rows.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTableQuery = "CREATE TABLE " + TABLE_NAME + "(" +
                COLUMN_PACKAGE_NAME + " TEXT," +
                COLUMN_REPORT_TIME + " INTEGER," +
                COLUMN_DEVICE_ID + " TEXT" + ")";
        db.execSQL(createTableQuery);
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 如果数据库升级，删除旧的表格并重新创建
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Dropping the table loses every stored report time; onCreate then rebuilds it empty.
        onCreate(db);
    }

    public HashMap<String, Long> getReportTimes(String device_id) {
        HashMap<String, Long> reportTimes = new HashMap<>();
        SQLiteDatabase db = getReadableDatabase();

        // 查询数据库表中的report_time字段
        String[] columns = {COLUMN_PACKAGE_NAME, COLUMN_REPORT_TIME};
        // The device id is passed as a bound argument rather than placed in the SQL text.
        String selection = COLUMN_DEVICE_ID + "=?";
        String[] selectionArgs = {device_id};
        Cursor cursor = db.query(TABLE_NAME, columns, selection, selectionArgs, null, null, null);

        while (cursor.moveToNext()) {
            String packageName = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PACKAGE_NAME));
            long reportTime = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_REPORT_TIME));
            // Several rows for one package collapse into one entry, and the row read last wins;
            // with no ORDER BY, that order is up to the database. A device with no rows gives an
            // empty map.
            reportTimes.put(packageName, reportTime);
        }
        cursor.close();
        db.close();

        return reportTimes;
    }

}
