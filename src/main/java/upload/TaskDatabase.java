package upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's upload tasks on disk (one database per user), so unfinished uploads survive a
 * restart. Rows are keyed by UploadTask.key.
 */
public class TaskDatabase extends SQLiteOpenHelper {

    private static final int VERSION = 1;
    private static final String TABLE = "upload_task";
    private static final String[] COLUMNS = {"task_key", "status", "progress", "file_name", "raw_name",
            "local_path", "thumbnail_path", "type", "size", "icon_path", "icon_file_name", "file_md5",
            "file_key", "upload_path", "upload_mode", "upload_url", "remote_url"};

    public TaskDatabase(Context context, String userId) {
        super(context, "upload_tasks_" + userId + ".db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (task_key TEXT PRIMARY KEY, status INTEGER, progress INTEGER,"
                + " file_name TEXT, raw_name TEXT, local_path TEXT, thumbnail_path TEXT, type INTEGER, size INTEGER,"
                + " icon_path TEXT, icon_file_name TEXT, file_md5 TEXT, file_key TEXT, upload_path TEXT,"
                + " upload_mode INTEGER, upload_url TEXT, remote_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public List<UploadTask> queryTasks() {
        List<UploadTask> tasks = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null)) {
            while (c.moveToNext()) {
                UploadTask t = new UploadTask();
                t.key = c.getString(0);
                t.status = c.getInt(1);
                t.progress = c.getInt(2);
                t.fileName = c.getString(3);
                t.rawName = c.getString(4);
                t.localPath = c.getString(5);
                t.thumbnailPath = c.getString(6);
                t.type = c.getInt(7);
                t.size = c.getLong(8);
                t.iconPath = c.getString(9);
                t.iconFileName = c.getString(10);
                t.fileMd5 = c.getString(11);
                t.fileKey = c.getString(12);
                t.uploadPath = c.getString(13);
                t.uploadMode = c.getInt(14);
                t.uploadUrl = c.getString(15);
                t.remoteUrl = c.getString(16);
                tasks.add(t);
            }
        }
        return tasks;
    }

    public void insertTask(UploadTask task) {
        getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(task), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateTask(UploadTask task) {
        getWritableDatabase().update(TABLE, toValues(task), "task_key = ?", new String[]{task.key});
    }

    /** Only status and progress, for the frequent updates while a file is being sent. */
    public void updateProgress(UploadTask task) {
        ContentValues values = new ContentValues();
        values.put("status", task.status);
        values.put("progress", task.progress);
        getWritableDatabase().update(TABLE, values, "task_key = ?", new String[]{task.key});
    }

    public void deleteTask(UploadTask task) {
        getWritableDatabase().delete(TABLE, "task_key = ?", new String[]{task.key});
    }

    private static ContentValues toValues(UploadTask t) {
        ContentValues v = new ContentValues();
        v.put("task_key", t.key);
        v.put("status", t.status);
        v.put("progress", t.progress);
        v.put("file_name", t.fileName);
        v.put("raw_name", t.rawName);
        v.put("local_path", t.localPath);
        v.put("thumbnail_path", t.thumbnailPath);
        v.put("type", t.type);
        v.put("size", t.size);
        v.put("icon_path", t.iconPath);
        v.put("icon_file_name", t.iconFileName);
        v.put("file_md5", t.fileMd5);
        v.put("file_key", t.fileKey);
        v.put("upload_path", t.uploadPath);
        v.put("upload_mode", t.uploadMode);
        v.put("upload_url", t.uploadUrl);
        v.put("remote_url", t.remoteUrl);
        return v;
    }
}
