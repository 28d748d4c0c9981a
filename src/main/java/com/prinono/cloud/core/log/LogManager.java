/*
 * Collects the app's log files, zips them, uploads the archive to an object-storage bucket through
 * ObsClient and hands the object URL to a callback; it also uploads image and video attachments
 * and reports activity steps to the backend. uploadLogs checks the login, builds the shared
 * obsClient with initObsClient, then runs zipAndUploadLogs on an io thread and delivers the URL or
 * a LogUploadException on the main thread. zipAndUploadLogs prunes old .xlog files, zips the log
 * directory into a temporary file, passes it to uploadFile and deletes the zip afterwards.
 * uploadFile needs obsClient already built; if it is still null the call throws inside its try and
 * uploadFile returns null.
 */
package com.prinono.cloud.core.log;

import account.UserSession;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import api.ApiFactory;
import api.BaseObserver;
import api.CloudApiClient;

import app.prefs.AppHolder;

import app.log.AppLogger;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.entity.BaseItem;
import com.ld.projectcore.entity.UserInfo;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.smile.LDSdk;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.PutObjectRequest;
import com.obs.services.model.PutObjectResult;

import app.core.EnvState;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.cloud.CloudLog;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;

import rx.RxSchedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LogManager {


    /**
     * Prefix passed to every CloudLog call in this class.
     */
    public static final String LOG_TAG = "Log-->LogManager:";

    /**
     * Stays null until initObsClient succeeds; uploadFile reads it without checking.
     */
    public ObsClient obsClient = null;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    public static LogManager instance = null;

    /**
     * Chosen once when the class loads, so later changes to EnvState do not switch the bucket.
     */
    public static final String bucketName = EnvState.isEnabled() ? "hwwj" : "ldmnq";

    /**
     * Synchronized so two threads calling it first at the same time still share one instance.
     */
    public static synchronized LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }


    /**
     * Builds the client only once, with the endpoint region picked by EnvState; if construction
     * throws ObsException the details are logged, obsClient stays null and the next call tries
     * again.
     */
    public final void initObsClient() {
        if (obsClient != null) {
            return;
        }
        try {
            String endPoint=  EnvState.isEnabled() ? "obs.ap-southeast-1.myhuaweicloud.com":"obs.cn-east-3.myhuaweicloud.com";
            obsClient = new ObsClient("YOUR_ACCESS_KEY", "YOUR_SECRET_KEY", ApiFactory.resolve("https://" + endPoint));
        } catch (ObsException e) {
            Log.e("PutObject", "Response Code: " + e.getResponseCode());
            Log.e("PutObject", "Error Message: " + e.getErrorMessage());

            Log.e("PutObject", "Error Code:       " + e.getErrorCode());
            Log.e("PutObject", "Request ID:      " + e.getErrorRequestId());
            Log.e("PutObject", "Host ID:           " + e.getErrorHostId());
        }
    }

    /**
     * Uploads the local file under the given object key and returns the object URL only for HTTP
     * status 200; any other status, or any exception, returns null after logging. putObject blocks
     * until the upload ends, so the subscribing callers in this class run it on Schedulers.io().
     */
    public final String uploadFile(String srcFileString, String key) {
        try {
            CloudLog.infoSafe(LOG_TAG, "uploadFile start. path: %s objectKey: %s", srcFileString, key);
            // Progress listener
            ProgressListener progressListener = new ProgressListener() {
                @Override
                public void progressChanged(ProgressStatus status) {
                }
            };
            PutObjectRequest request = new PutObjectRequest(bucketName, key);
            request.setFile(new File(srcFileString));
            request.setProgressListener(progressListener);
            // Progress is reported once per 1024 * 1024 bytes (1 MiB), and the empty listener
            // above ignores it.
            request.setProgressInterval(1024 * 1024L);
            PutObjectResult response = obsClient.putObject(request);
            CloudLog.infoSafe(LOG_TAG, "uploadFile finish code: " + response.getStatusCode());
            if (response.getStatusCode() == 200) {
                return response.getObjectUrl();
            }
        } catch (Exception e) {
            CloudLog.infoSafe(LOG_TAG, "uploadFile fail: "+ e);
        }
        return null;
    }

    /**
     * Combiner for the zip in buildIconUploads: casts each element to String in order, so an empty
     * array gives an empty list.
     */
    public static List toStringList(Object[] objs) throws Throwable {
        List list = new ArrayList();
        for(Object obj : objs) {
            list.add((String)obj);
        }
        return list;
    }

    /**
     * Makes one upload per item, a video upload when the item name is exactly "video" and an image
     * upload otherwise. zipArray waits for one value from every upload and combines them into a
     * list in item order, so [photo, video] yields [imageUrl, videoUrl], with "" for any failed
     * upload. With an empty item list zipArray has no sources and completes without emitting.
     */
    public Observable buildIconUploads(List<BaseItem> items){
        Observable[] requests = new Observable[items.size()];
        int index = 0;
        for (BaseItem baseItem : items){
            if ("video".equals(baseItem.name)){
                requests[index++] = createVideoUpload(baseItem.icon);
            }else {
                requests[index++] = createImageUpload(baseItem.icon);
            }

        }

        // delayError is false and the prefetch buffer is 6; uploads run on io and the list arrives
        // on the main thread.
        return Observable.zipArray(objects -> toStringList(objects), false, 6, requests).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * Deferred: nothing is uploaded until something subscribes, and the upload runs on the
     * subscribing thread.
     */
    public final Observable<String> createImageUpload(String path){
        return Observable.create(emitter -> uploadImage(path, emitter));
    }

    public final Observable<String> createVideoUpload(String path){
        return Observable.create(emitter -> uploadVideo(path, emitter));
    }

    /**
     * Key pattern rclog/<yyyyMMdd>/<userName>/images/<millis>.jpg. A null or empty URL is emitted
     * as "", so the zip still gets exactly one value from this source.
     */
    private void uploadImage(String path, ObservableEmitter<String> emitter) throws Throwable{
        UserInfo userInfo = UserSession.getUserInfo();
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String filePath = String.format("rclog/%s/%s/images/%s.jpg", date, userInfo.userName,System.currentTimeMillis());
        String imageUrl = uploadFile(path, filePath);
        emitter.onNext(TextUtils.isEmpty(imageUrl) ? "" : imageUrl);

    }



    /**
     * Shortcut for reportVipActLog with actType 1.
     */
    public static void reportVipActStep(int activityId, int step) {
        reportVipActLog(1, activityId, step);
    }

    /**
     * An activityId of 0 means there is nothing to report, so no request is sent. The response is
     * only logged; callers get no result.
     */
    public static void reportVipActLog(int actType, int activityId, int step) {
        if (activityId == 0) {
            return;
        }
        CloudLog.infoSafe(LOG_TAG, "reportVipActLog success actId: %s step:%s", activityId, step);
        CloudApiClient.getInstance().reportActivityStep(actType, activityId, step).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse>(){
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        CloudLog.infoSafe(LOG_TAG, "reportVipActLog error");
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        CloudLog.infoSafe(LOG_TAG, "reportVipActLog success");
                    }
                });
    }

    /**
     * Same flow as reportVipActLog, but sends the extra type through reportActivityStepWithImage.
     */
    public static void reportVipActLogExtra(int actType, int activityId, int step, int type) {
        if (activityId == 0) {
            return;
        }
        CloudLog.infoSafe(LOG_TAG, "reportVipActLog success actId: %s step:%s", activityId, step);
        CloudApiClient.getInstance().reportActivityStepWithImage(actType, activityId, step, type).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse>(){
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        CloudLog.infoSafe(LOG_TAG, "reportVipActLog error");
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        CloudLog.infoSafe(LOG_TAG, "reportVipActLog success");
                    }
                });
    }

    /**
     * Same as uploadImage but with the key rclog/<yyyyMMdd>/<userName>/videos/<millis>.mp4.
     */
    private void uploadVideo(String path, ObservableEmitter<String> emitter) throws Throwable{
        UserInfo userInfo = UserSession.getUserInfo();
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String filePath = String.format("rclog/%s/%s/videos/%s.mp4", date, userInfo.userName, System.currentTimeMillis());
        String imageUrl = uploadFile(path, filePath);
        emitter.onNext(TextUtils.isEmpty(imageUrl) ? "" : imageUrl);
    }

    /**
     * Calls AppLogger.flushAppender before uploadLogs zips the log directory. On success the URL
     * is sent as feedback together with the user's phone; failures are dropped silently.
     */
    public void requestLogUpload() {
        AppLogger.flushAppender();
        LogManager.getInstance().uploadLogs(new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                CloudApiClient.getInstance().submitFeedback(url, true,"拉取日志", "", "" + UserSession.getUserInfo().phone).compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<ApiResponse<Object>>(){
                            @Override
                            public void onNext(@NonNull ApiResponse<Object> objectApiResponse) {

                            }
                        });
            }

            @Override
            public void onFailure(LogUploadException e) {
            }
        });
    }

    /**
     * When logged out, onFailure is called at once on the calling thread with a localized "please
     * login" message. Otherwise the callback runs later on the main thread. The Disposable is not
     * kept, so the upload cannot be cancelled from here.
     */
    public void uploadLogs(UploadCallback callback) {
        if (!UserSession.isLoggedIn()) {
            CloudLog.infoSafe(LOG_TAG, "uploadFile need login");
            callback.onFailure(new LogUploadException(AppHolder.appContext.getString(R.string.please_login)));
            return;
        }
        initObsClient();
        UserInfo userInfo = UserSession.getUserInfo();
        Observable.create((ObservableEmitter<String> emitter) -> zipAndUploadLogs(userInfo, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        callback.onFailure((LogUploadException) e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    /**
     * In the enabled environment the SDK log is first copied to log/ad.log so it ends up inside
     * the zip; a failed copy is only printed and the upload continues.
     */
    private void zipAndUploadLogs(UserInfo userInfo, ObservableEmitter<? super String> emitter) throws Throwable{
        if (EnvState.isEnabled()) {
            File file = LDSdk.getLogFile();
            if (file != null) {
                try {
                    FileUtils.copy(file, new File(BaseApplication.getInstance().getExternalFilesDir(null) + "/log/ad.log"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String srcFileString = BaseApplication.getInstance().getExternalFilesDir(null) + "/log/";

        List<File> files1 = FileUtils.listFilesInDirWithFilter(srcFileString, new XlogFileFilter(this));
        // Sorts newest first, so the first three entries are the most recently modified .xlog
        // files.
        Collections.sort(files1, (left, right) -> compareByModifiedTime(left, right));
        // keep the three newest .xlog files and delete the other ones
        List<File> files2 = files1.subList(0, files1.size() > 3 ? 3 : files1.size());
        // Deletes every .xlog file outside the three newest and leaves other files alone; with
        // five .xlog files, the two oldest are removed.
        FileUtils.deleteFilesInDirWithFilter(srcFileString, file -> isUnuploadedXlog(files2, file));

        String dstFileString = BaseApplication.getInstance().getExternalFilesDir(null) + "/tmp/" + System.currentTimeMillis() + ".zip";
        File srcFile = new File(srcFileString);
        // A missing log directory ends the upload with error suffix code=1. The onComplete after
        // onError is ignored by the emitter.
        if (!srcFile.exists()) {
            CloudLog.infoSafe(LOG_TAG, "srcFileString not exists: " + srcFileString);
            emitter.onError(new LogUploadException(AppHolder.appContext.getString(R.string.get_log_file_fail) + "code=1"));
            emitter.onComplete();
            return;
        }
        boolean srcFileExists = false;
        try {
            // Zip exceptions are swallowed and reported the same way as a false result, with
            // code=2.
            FileUtils.createFileByDeleteOldFile(dstFileString);
            srcFileExists = ZipUtils.zipFile(srcFileString, dstFileString);
        } catch (Exception e) {

        }
        if (!srcFileExists) {
            emitter.onError(new LogUploadException(AppHolder.appContext.getString(R.string.get_log_file_fail) + "code=2"));
            emitter.onComplete();
            return;
        }
        // Key pattern rclog/<yyyyMMdd>/<userId>.<millis>.zip. The local zip is deleted whether or
        // not the upload succeeded.
        String url = uploadFile(dstFileString, String.format("rclog/%s/%s.%s.zip", date, userInfo.userId, System.currentTimeMillis()));
        FileUtils.delete(dstFileString);
        if (!TextUtils.isEmpty(url)) {
            emitter.onNext(url);
            emitter.onComplete();
            // log/log.txt is removed only after a successful upload, so the text log is kept when
            // an upload fails.
            FileUtils.delete(BaseApplication.getInstance().getExternalFilesDir(null) + "/log/log.txt");
        } else {
            // An empty or null URL from uploadFile becomes error code=3.
            emitter.onError(new LogUploadException(AppHolder.appContext.getString(R.string.get_log_file_fail) + "code=3"));
            emitter.onComplete();
        }
    }

    /**
     * True only for a .xlog path that is not in the keep list; contains compares File objects by
     * path.
     */
    public static boolean isUnuploadedXlog(List<File> files2,File file) {
        return file.getAbsolutePath().endsWith(".xlog") ? !files2.contains(file) : false;
    }

    /**
     * Orders files by lastModified, descending. Returning the sign, instead of casting the long
     * difference to int, keeps large time gaps from overflowing.
     */
    public static int compareByModifiedTime(File f1, File f2) {
        long leftModified = f2.lastModified() - f1.lastModified();
        // 时间大的在前 更新的排在前面
        if (leftModified > 0) {
            return 1;
        } else if (leftModified == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Receives the uploaded archive's URL, or an exception whose message is meant for display.
     */
    public interface UploadCallback {
        void onFailure(LogUploadException e);
        void onSuccess(String url);
    }

    /**
     * Messages come from string resources, with a code=N suffix that marks which step failed.
     */
    public static class LogUploadException extends Exception {

        public LogUploadException(String m) {
            super(m);
        }
    }
}
