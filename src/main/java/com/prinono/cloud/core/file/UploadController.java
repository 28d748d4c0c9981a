/*
 * Uploads local files and app packages to a cloud drive and keeps a local mirror of the files
 * recorded on the server. syncTasks creates or refreshes one UploadTask per file, keyed by an MD5
 * of path and name, and persists new ones. scheduleTask then runs three steps on a worker thread:
 * hashing and staging with a duplicate check, the drive upload with retries, and an asynchronous
 * server record that finally drops the task. The integer status on each task decides which steps
 * still run, and every change is written to TaskDatabase and posted to the listener on the main
 * thread. init must run first, on a thread with a Looper, because it creates the database, the
 * Handler and the upload directory.
 */
package com.prinono.cloud.core.file;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import upload.DeleteCallback;
import upload.FileRecord;
import upload.ProgressListener2;
import upload.TaskDatabase;
import upload.UploadListener;
import upload.UploadTask;

import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.channel.tcp.util.MD5Util;
import com.prinono.cloud.core.server.bean.UploadFileBean;

import app.cloud.CloudLog;
import app.files.AppItem;
import app.files.FileItem;
import app.files.FileUtils;

import api.BaseObserver;
import api.CloudApiClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UploadController {
    public static final String LOG_TAG = "Upload--UploadController::";
    /**
     * Connected in the constructor, so isReady can report the connection state without init having
     * touched it.
     */
    public CloudDrive cloudDrive = new HwObsCloudDrive();
    public TaskDatabase database;
    /**
     * Replaced wholesale by the database contents in init; entries leave it through
     * markTaskRemoved (on the main thread) or removeTask.
     */
    public List<UploadTask> tasks = new ArrayList<>();
    /**
     * Tasks with a worker thread in flight; all access is synchronized on the set itself so two
     * threads cannot both claim the same task.
     */
    private final Set<UploadTask> runningTasks = new HashSet<>();
    public Handler mainHandler;
    public UploadListener listener;

    public String userId;

    /**
     * Local mirror of server records, matched by fileMd5; filled by loadServerFiles and
     * startServerRecordStep3 and shrunk by deleteServerFile.
     */
    public List<FileRecord> serverFiles = new ArrayList<>();

    /**
     * Cached sum of serverFiles sizes, recomputed after every change to that list rather than
     * adjusted incrementally.
     */
    public long totalSize;
    public String uploadDir;

    public void onTaskStarted(UploadTask task) {
    }

    public void onTaskUpdated(UploadTask task) {
    }

    public UploadController() {
        cloudDrive.connect();
    }

    // 添加/更新服务器文件
    public final void updateServerFile(UploadFileBean bean) {
        // Linear scan for a record with the same MD5 so a repeated server answer updates that
        // record instead of adding a duplicate.
        FileRecord file = null;
        for (FileRecord f : serverFiles) {
            if (bean.fileMd5.equals(f.fileMd5)) {
                file = f;
                break;
            }
        }
        if (file == null) {
            file = new FileRecord();
            serverFiles.add(file);
        }
        file.id = bean.id;
        file.fileMd5 = bean.fileMd5;
        file.fileName = bean.fileName;
        file.url = bean.url;
        file.sizeText = FileUtils.formatSize(file.size = bean.size);
        file.description = bean.exdesc;

        // The type comes from the URL suffix and the check is case-sensitive: ".../a.apk" gives 1,
        // ".../b.jpg" gives 3, ".../c.txt" gives 4, while ".../d.PNG" falls through to -1.
        if (bean.url.endsWith(".apk")) {
            file.type = 1;
        } else if (bean.url.endsWith(".png") || bean.url.endsWith(".jpg")) {
            file.type = 3;
        } else if (bean.url.endsWith(".txt")) {
            file.type = 4;
        } else {
            file.type = -1;
        }
    }

    /**
     * Overwrites every mirrored field of the record from the bean; size is stored and formatted in
     * the same expression, so sizeText always matches size.
     */
    public static void fillRecord(FileRecord record, UploadFileBean bean) {
        record.id = bean.id;
        record.fileMd5 = bean.fileMd5;
        record.fileName = bean.fileName;
        record.url = bean.url;
        record.sizeText = FileUtils.formatSize(record.size = bean.size);
        record.description = bean.exdesc;

        if (bean.url.endsWith(".apk")) {
            record.type = 1;
        } else if (bean.url.endsWith(".png") || bean.url.endsWith(".jpg")) {
            record.type = 3;
        } else if (bean.url.endsWith(".txt")) {
            record.type = 4;
        } else {
            record.type = -1;
        }
    }

    /**
     * Static form of updateServerFile that works on any list: finds the record by MD5, appends a
     * new one if none matches, then fills it.
     */
    public static void mergeServerFile(UploadFileBean bean, List<FileRecord> serverFiles) {
        FileRecord file = null;
        // 在serverFiles列表中查找md5相同的文件
        for (FileRecord f : serverFiles) {
            if (bean.fileMd5.equals(f.fileMd5)) {
                file = f;
                break;
            }
        }
        if (file == null) {
            file = new FileRecord();
            serverFiles.add(file);
        }
        fillRecord(file, bean);
    }

    public List<UploadTask> getTasks() {
        return tasks;
    }

    /**
     * Must be called on a thread with a Looper, since new Handler() binds to the calling thread's
     * looper and later callbacks are posted there.
     */
    public void init(Context context, String userId) {
        this.userId = userId;

        mainHandler = new Handler();
        // 初始化数据库助手
        database = new TaskDatabase(context, userId);
        tasks = database.queryTasks();
        for (UploadTask task : tasks) {
            // Every stored task starts unsynced; syncTasks sets synced back to true only for files
            // it is given again.
            task.synced = false;
        }

        // 获取服务器上传文件列表
        serverFiles.clear();
        // Asynchronous; serverFiles is filled later on the main thread, so duplicate checks made
        // before that response see an empty list.
        loadServerFiles();
        // Prefers the external cache directory and falls back to external files storage; type 2
        // packages are staged under "<dir>/upload" before upload.
        if (context.getExternalCacheDir() != null) {
            uploadDir = context.getExternalCacheDir().getAbsolutePath() + "/upload";
        } else {
            uploadDir = context.getExternalFilesDir(null) + "/upload";
        }
        File dir = new File(uploadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 检查是否已正确初始化
     */
    public final boolean isReady() {
        return userId != null && database != null && cloudDrive.isConnected();
    }

    /**
     * With database null, notifyTaskChanged becomes a no-op and markTaskRemoved skips the delete,
     * so late worker callbacks no longer write records.
     */
    public void release() {
        database = null;
        if (tasks != null) {
            tasks.clear();
        }
        serverFiles.clear();
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Called from the worker thread; the request runs on the IO scheduler and the result is
     * handled on the main thread. Status 206 marks any failure, whether a network error, an
     * unsuccessful response or empty data.
     */
    public final void startServerRecordStep3(final UploadTask task) {
        CloudLog.infoSafe("Upload--UploadController::", "startServerRecord_step3 name: %s, status:%d, progress:%d",
                task.fileName, task.status, task.progress);

        CloudApiClient.getInstance()
                .createUploadRecord(task.fileMd5, task.fileName, task.size, task.remoteUrl, task.uploadUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse<UploadFileBean>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        CloudLog.error("Upload--UploadController::", "startServerRecord: Error: " + e.toString());
                        task.status = 206;
                        notifyTaskChanged(task);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<UploadFileBean> r) {
                        CloudLog.infoSafe("Upload--UploadController::", "startServerRecord return");
                        boolean ok = false;
                        if (r != null && r.isSuccess()) {
                            UploadFileBean bean = r.data;
                            if (bean != null) {
                                // On success the record is mirrored first, then the task is
                                // removed, and totalSize is recomputed from the updated list.
                                updateServerFile(bean);
                                markTaskRemoved(task);
                                totalSize = sumSizes(serverFiles);
                                ok = true;
                            }
                        }
                        if (!ok) {
                            task.status = 206;
                            notifyTaskChanged(task);
                        }
                    }
                });
    }

    /**
     * Status 207 is set by markTaskRemoved, so finished tasks are never rescheduled. A task
     * already in runningTasks returns at once, which makes repeated syncTasks calls harmless.
     */
    public void scheduleTask(final UploadTask task) {
        if (task.status == 207) {
            return;
        }
        synchronized (runningTasks) {
            if (!runningTasks.add(task)) {
                return;
            }
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    createUploadTaskStep1(task);
                    // Step 1 removes the task when the server already holds the same MD5; only the
                    // staged copy then needs cleaning.
                    if (task.removed) {
                        cleanUploadTempFile(task);
                        return;
                    }

                    startUploadTaskStep2(task);
                    // Stops when the task was removed, hashing failed, or no remote URL exists
                    // because the upload failed or was skipped by a status outside step 2's range.
                    if (task.removed || task.fileMd5 == null || task.remoteUrl == null) {
                        return;
                    }

                    startServerRecordStep3(task);
                } finally {
                    synchronized (runningTasks) {
                        runningTasks.remove(task);
                    }
                }
            }
        }).start();
    }

    public final void cleanUploadTempFile(UploadTask task) {
        try {
            // Only type 2 tasks upload from a copy in uploadDir; for other types uploadPath is the
            // user's own file, so this check keeps it from being deleted.
            if (task.type == 2 && task.uploadPath != null) {
                CloudLog.infoSafe("Upload--UploadController::", "cleanUploadTempFile deleteFile status:%d, progress:%d", task.status, task.progress);
                FileUtils.deleteFile(task.uploadPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startUploadTaskStep2(final UploadTask task) {
        int status = task.status;
        // Runs only for statuses 105 through 202, which covers a freshly prepared task and one
        // interrupted during 200/201. Failure statuses below 105 and anything from 203 upward skip
        // the upload.
        if (status < 105 || status >= 203) {
            return;
        }

        CloudLog.infoSafe("Upload--UploadController::", "startUploadTask_step2 name: %s, status:%d, progress:%d",
                task.fileName, status, task.progress);

        task.uploadMode = 1;
        long size = task.size;

        // Chooses the drive's upload mode by size: under 10 MiB (10485760 bytes) uses mode 1, e.g.
        // a 5 MiB file, while anything larger, 50 MiB or 500 MiB alike, uses mode 2.
        if (size < 10 * 1024 * 1024) {
            task.uploadMode = 1;
        } else {
            if (size < 300 * 1024 * 1024) {
                task.uploadMode = 2;
            } else {
                task.uploadMode = 2;
            }
        }
        task.status = 200;
        notifyTaskChanged(task);

        // The icon goes up before the main file so its URL is in uploadUrl when step 3 creates the
        // server record.
        uploadAttachment(task);

        task.status = 201;
        notifyTaskChanged(task);

        if (task.uploadMode == 1 || task.uploadMode == 2) {
            CloudDrive.UploadResult result = null;
            int taskTryTime = 5;
            // The post-decrement gives exactly five attempts; the logged counter reads 4 down to
            // 0, and a 500 ms pause follows every failed attempt, including the last.
            while (taskTryTime-- > 0) {
                // Progress reached before this attempt; a retry that restarts at 0 updates
                // task.progress silently and notifies again only once it climbs back. E.g. 40
                // before the retry, reports of 10 and 30 stay quiet, 41 notifies.
                final int finalProgress = task.progress;
                ProgressListener2 progressListener = new ProgressListener2() {
                    @Override
                    public void onProgress(double speed, int progress) {
                        if (task.progress == progress) {
                            return;
                        }
                        task.progress = (int) progress;
                        if (task.progress < finalProgress) {
                            return;
                        }
                        notifyTaskChanged(task);
                    }
                };

                result = cloudDrive.upload(task.uploadPath, task.fileMd5, task.fileKey, task.uploadMode, progressListener);
                if (result != null && result.resultCode == 0) {
                    break;
                }
                try {
                    CloudLog.infoSafe("Upload--UploadController::", "startUploadTask_step2 taskTryTime, taskTryTime:%d", taskTryTime);
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // On success the staged copy is deleted, the drive URL is stored for step 3, and
            // progress is forced to 100; otherwise the task ends at status 204 and scheduleTask
            // stops before step 3.
            if (result != null && result.resultCode == 0) {
                cleanUploadTempFile(task);
                task.remoteUrl = result.url;
                task.status = 203;
                task.progress = 100;
                notifyTaskChanged(task);
                return;
            }
            task.status = 204;
            notifyTaskChanged(task);
            return;
        }
    }

    /**
     * Called from worker threads as well as the main thread; only the listener callback is moved
     * onto the main thread.
     */
    public final void notifyTaskChanged(final UploadTask task) {
        if (task.removed) {
            return;
        }

        TaskDatabase db = database;
        if (db == null) {
            return;
        }
        // Status 201 is sent on every progress tick, so it uses the lighter progress update and
        // skips the log line written for other statuses.
        if (task.status == 201) {
            db.updateProgress(task);
        } else {
            db.updateTask(task);
            CloudLog.infoSafe("Upload--UploadController::", "updateUploadTaskChange name: %s, status:%d, progress:%d",
                    task.fileName, task.status, task.progress);
        }

        if (listener == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the listener may be replaced or cleared between posting
                // and running.
                if (listener != null) {
                    listener.onTaskChanged(task);
                }
            }
        });
    }

    /**
     * 将任务标记为完成状态, 通知ui刷新
     */
    public final void markTaskRemoved(final UploadTask task) {
        // Setting removed first makes later notifyTaskChanged calls and scheduleTask's checks
        // ignore this task even while its worker is still running.
        task.removed = true;
        // With no listener set (the uploads screen is closed), the task still leaves the database
        // and the list; only the screen updates are skipped.
        task.status = 207;
        task.progress = 100;
        TaskDatabase db = database;
        if (db != null) {
            db.deleteTask(task);
        }
        // The list removal is posted to the main thread and the listener also receives the server
        // list, because step 3 reaches this point just after adding a record.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTaskChanged(task);
                }
                tasks.remove(task);
                if (listener != null) {
                    listener.onTasksChanged(tasks);
                    listener.onServerFilesChanged(serverFiles);
                }
            }
        });
    }

    // 应用类任务先上传图标文件
    public final void uploadAttachment(UploadTask task) {
        // Only types 1 and 2 with an icon path have an attachment; for all others uploadUrl is
        // left unchanged.
        if (task.iconPath == null || (task.type != 1 && task.type != 2)) {
            return;
        }

        File file = new File(task.iconPath);
        if (!file.exists()) {
            task.status = 101;
            notifyTaskChanged(task);
            return;
        }
        // The icon is hashed and sent in mode 1 under iconFileName; on success its URL goes to
        // uploadUrl, on failure the task gets status 204.
        String fileMD5 = MD5Util.getFileMD5(file);
        ProgressListener2 progressListener = new ProgressListener2() {
            @Override
            public void onProgress(double speed, int progress) {
            }
        };
        CloudDrive.UploadResult result = cloudDrive.upload(task.iconPath, fileMD5, task.iconFileName, 1, progressListener);
        if (result != null && result.resultCode == 0) {
            task.uploadUrl = result.url;
            return;
        }
        task.status = 204;
        notifyTaskChanged(task);
    }

    public final void createUploadTaskStep1(UploadTask task) {
        // Tasks already at 105 or later that isPrepared accepts skip preparation, so a resumed
        // task goes straight to the upload step.
        if (task.status >= 105 && task.isPrepared()) {
            return;
        }

        CloudLog.infoSafe("Upload--UploadController::", "createUploadTask_step1 name: %s, status:%d, progress:%d",
                task.fileName, task.status, task.progress);

        if (task.fileMd5 == null) {
            // Persists the current state before hashing, which can take long for large files.
            notifyTaskChanged(task);
            File file = new File(task.localPath);
            if (!file.exists()) {
                task.status = 101;
                notifyTaskChanged(task);
                return;
            }
            task.fileMd5 = MD5Util.getFileMD5(file);
            // The drive key is the content MD5 plus the file extension, so identical contents
            // share a key whatever their local name.
            task.fileKey = task.fileMd5 + FileUtils.getFileExtension(task.localPath);

            if (task.fileMd5 == null || task.fileKey == null) {
                task.status = 103;
                notifyTaskChanged(task);
                return;
            }
        }

        // 找到同样的文件, 删除任务
        for (FileRecord file : serverFiles) {
            if (task.fileMd5.equals(file.fileMd5)) {
                markTaskRemoved(task);
                return;
            }
        }

        // 如果远程服务器上有这个文件, 就将其url赋值给该任务
        boolean ok = false;
        // Blocking call on the worker thread; a success with data means the server already has
        // this content, so the task takes its name, URL and size, jumps to 203 and reaches step 3
        // without uploading.
        ApiResponse<UploadFileBean> result = CloudApiClient.getInstance().fetchUploadFile(userId, task.fileMd5);
        if (result != null && result.isSuccess()) {
            UploadFileBean bean = result.data;
            if (bean != null) {
                task.fileName = bean.fileName;
                task.remoteUrl = bean.url;
                task.size = bean.size;
                task.uploadUrl = null;
                task.status = 203;
                task.progress = 100;
                uploadAttachment(task);
                notifyTaskChanged(task);
                ok = true;
            }
        }
        if (ok) {
            return;
        }

        // Type 2 tasks upload a copy named "<md5>.apk" in uploadDir; an earlier copy is reused
        // only if it still exists, and a failed copy gives status 104.
        if (task.type == 2) {
            if (task.uploadPath != null) {
                if (!new File(task.uploadPath).exists()) {
                    task.uploadPath = null;
                }
            }
            if (task.uploadPath == null) {
                String newPath = uploadDir + "/" + task.fileMd5 + ".apk";
                boolean copied = FileUtils.copyFile(new File(task.localPath), newPath);
                if (!copied) {
                    task.status = 104;
                    notifyTaskChanged(task);
                    return;
                }
                task.uploadPath = newPath;
            }
        } else {
            task.uploadPath = task.localPath;
        }

        // Status 105 marks a prepared task, the lowest status step 2 accepts.
        task.status = 105;
        notifyTaskChanged(task);
    }

    /**
     * The callback gets 0 on success, 2 when the server answers without success, and 3 on a
     * request error; the mirror and totalSize change only on success.
     */
    public void deleteServerFile(final FileRecord file, final DeleteCallback callback) {
        CloudLog.infoSafe("Upload--UploadController::", "deleteServerFile  start, taskName:%d", file.fileName);

        CloudApiClient.getInstance().removeRooms(file.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        CloudLog.error("Upload--UploadController::", "deleteServerFile: Error: " + e.toString());
                        callback.onResult(3);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse r) {
                        CloudLog.infoSafe("Upload--UploadController::", "startServerRecord return");
                        boolean ok = false;
                        if (r != null && r.isSuccess()) {
                            serverFiles.remove(file);
                            totalSize = sumSizes(serverFiles);
                            if (listener != null) {
                                listener.onServerFilesChanged(serverFiles);
                            }
                            ok = true;
                        }
                        if (!ok) {
                            callback.onResult(2);
                        } else {
                            callback.onResult(0);
                        }
                    }
                });
    }

    public void removeTask(UploadTask task) {
        try {
            // The removed flag is set before anything else so a worker still handling this task
            // stops notifying and stops before the next step.
            task.removed = true;

            tasks.remove(task);
            database.deleteTask(task);
            if (listener != null) {
                listener.onTasksChanged(tasks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges the server list into the mirror rather than replacing it, and recomputes totalSize on
     * every response, including unsuccessful ones; errors only log.
     */
    public final void loadServerFiles() {
        CloudLog.infoSafe("Upload--UploadController::", "getAllServerUploadFile");

        CloudApiClient.getInstance().getUploadFiles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse<List<UploadFileBean>>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        CloudLog.error("Upload--UploadController::", "getAllServerUploadFile: Error: " + e.toString());
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<List<UploadFileBean>> r) {
                        CloudLog.infoSafe("Upload--UploadController::", "getAllServerUploadFile return");
                        if (r != null && r.isSuccess()) {
                            List<UploadFileBean> fileBeans = r.data;
                            if (fileBeans != null && !fileBeans.isEmpty()) {
                                for (UploadFileBean bean : fileBeans) {
                                    mergeServerFile(bean, serverFiles);
                                }
                            }
                        }
                        totalSize = sumSizes(serverFiles);
                    }
                });
    }

    /**
     * 为每个文件创建或更新上传任务，新任务写入数据库，然后调度执行。
     */
    public boolean syncTasks(List<FileItem> files) {
        if (files == null) {
            return false;
        }

        for (FileItem file : files) {
            // Tasks are identified by MD5 of path, "_" and name, e.g. "/sdcard/a.apk" with "a.apk"
            // hashes "/sdcard/a.apk_a.apk", so renaming or moving a file yields a new task.
            String key = FileUtils.md5(file.path + "_" + file.name);
            UploadTask task = null;
            // 查找是否已有相同任务
            boolean flag = false;
            for (UploadTask t : tasks) {
                if (key.equals(t.key)) {
                    task = t;
                    flag = true;
                    break;
                }
            }

            if (task == null) {
                task = new UploadTask();
                task.key = key;
                // New tasks start at status 100 and progress 0; existing ones keep their status so
                // scheduling resumes where they stopped.
                task.status = 100;
                task.progress = 0;
                tasks.add(task);
            }

            int type = file.type;
            if (type == 1 || type == 2) {
                // Items of type 1 or 2 must be AppItem instances; the label replaces the file name
                // and the icon fields feed uploadAttachment.
                AppItem app = (AppItem) file;
                task.fileName = app.label;
                task.iconPath = app.iconPath;
                task.iconFileName = app.iconFileName;
            } else {
                task.fileName = file.name;
            }

            task.localPath = file.path;
            task.rawName = file.name;
            task.type = type;
            task.size = file.size;
            task.thumbnailPath = file.thumbnailPath;
            task.synced = true;

            // Only new tasks are inserted; existing ones are written by notifyTaskChanged as their
            // steps run.
            if (!flag) {
                database.insertTask(task);
            }
            scheduleTask(task);
        }
        // The listener is notified once after the loop, on the calling thread rather than through
        // mainHandler.
        if (listener != null) {
            listener.onTasksChanged(tasks);
        }
        return true;
    }

    /**
     * 查找服务器上的文件
     */
    public FileRecord findServerFileByMd5(String fileMd5) {
        // Returns the first record with this MD5, or null when the mirror has none.
        for (FileRecord file : serverFiles) {
            if (file.fileMd5.equals(fileMd5)) {
                return file;
            }
        }
        return null;
    }

    public List<FileRecord> getServerFiles() {
        return serverFiles;
    }

    // 累加接口返回的所有文件大小
    public final long sumSizes(List<FileRecord> files) {
        // Accumulates in a long so totals beyond the int range stay correct.
        long size = 0;
        for (FileRecord file : files) {
            size += file.size;
        }
        return size;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUploadDir() {
        return uploadDir;
    }

}
