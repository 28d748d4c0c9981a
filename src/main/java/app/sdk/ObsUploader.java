/*
 * Uploads local image files to object storage and gives back their public URL. The async methods
 * return an Observable that, when subscribed, builds an object key from the user id and current
 * time, calls uploadFile and emits one string: the resolved URL, or empty on failure. uploadFile
 * lazily creates the shared client, sends the file to the bucket fixed at class load, and returns
 * the decoded object URL on status 200 or an empty string otherwise.
 */
package app.sdk;

import android.text.TextUtils;
import android.util.Log;

import api.ApiFactory;
import app.core.EnvState;

import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.PutObjectRequest;
import com.obs.services.model.PutObjectResult;

import java.io.File;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class ObsUploader {

    public static final String LOG_PREFIX = "Upload-->HWOBSUploadManager:";

    public static ObsUploader instance;

    /**
     * BUCKET and ENDPOINT are fixed when the class loads. Later changes to
     * EnvState.isEnabled() do not change where uploads go.
     */
    public static final String BUCKET = EnvState.isEnabled() ? "hwwj" : "ldmnq";

    public static final String ENDPOINT = EnvState.isEnabled()? "obs.ap-southeast-1.myhuaweicloud.com" : "obs.cn-east-3.myhuaweicloud.com";

    public ObsClient client = null;

    public static synchronized ObsUploader getInstance() {
        if (instance == null) {
            instance = new ObsUploader();
        }
        return instance;
    }

    /**
     * Empty hook: progress reports arrive here and are dropped.
     */
    public static void onProgress(ProgressStatus status) {
    }


    private void uploadImage(String user_uid, String path, ObservableEmitter emitter) throws Throwable {
        // The key has the form imgs/and_<uid>_<millis>.jpg; for uid 42 at 1000 ms it is
        // imgs/and_42_1000.jpg. The extension is always jpg, whatever the file holds.
        String objectName = "imgs/and_" + user_uid + "_" + System.currentTimeMillis() + "." + "jpg";
        String result = uploadFile(path, objectName);
        // On success the emitted URL is rebuilt from bucket, endpoint and key and passed through
        // ApiFactory.resolve; uploadFile's own URL only signals success. On failure the empty
        // string is emitted.
        if (!TextUtils.isEmpty(result)) {
            emitter.onNext(ApiFactory.resolve(String.format("https://%s.%s/%s", BUCKET, ENDPOINT, objectName)));
        } else {
            emitter.onNext(result);
        }
    }

    private void uploadChatImage(String user_uid, String path, ObservableEmitter emitter) throws Throwable {
        // Same as uploadImage but under rcimg/<yyyyMMdd>/, with the date taken from the device
        // clock in its default time zone.
        String objectName = "rcimg/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/and_" + user_uid + "_" + System.currentTimeMillis() + "." + "jpg";
        String result = uploadFile(path, objectName);
        if (!TextUtils.isEmpty(result)) {
            emitter.onNext(ApiFactory.resolve(String.format("https://%s.%s/%s", BUCKET, ENDPOINT, objectName)));
        } else {
            emitter.onNext(result);
        }
    }

    public final String uploadFile(String uploadPath, String objectName) {
        // If client creation fails, client stays null, putObject then throws, and the catch below
        // turns that into the empty-string result.
        initClient();
        try {
            AppLogger.logFormat(LOG_PREFIX, "uploadFile start. path: %s objectKey: %s", uploadPath, objectName);
            PutObjectRequest request = new PutObjectRequest(BUCKET, objectName);
            request.setFile(new File(uploadPath));
            request.setProgressListener(status -> {
                // 获取上传进度
                onProgress(status);
            });
            // 每上传1MB数据反馈上传进度
            request.setProgressInterval(1024 * 1024L);
            PutObjectResult result = client.putObject(request);
            AppLogger.logFormat(LOG_PREFIX, "uploadFile finish code: " + result.getStatusCode());
            if (result.getStatusCode() == 200) { //表示上传成功
                //上传成功则直接获取绝对连接
                return URLDecoder.decode(result.getObjectUrl());
            }
        } catch (Exception e) {
            AppLogger.logFormat(LOG_PREFIX, "uploadFile fail: " + e);
        }
        return "";
    }

    public final void initClient() {
        // Built once and reused; a failed build leaves it null, so the next upload tries again.
        if (client != null) {
            return;
        }
        try {
            client = new ObsClient("YOUR_OBS_ACCESS_KEY", "YOUR_OBS_SECRET_KEY", ApiFactory.resolve("https://" + ENDPOINT));
        } catch (ObsException e) {
            Log.e("PutObject", "Response Code: " + e.getResponseCode());
            Log.e("PutObject", "Error Message: " + e.getErrorMessage());
            Log.e("PutObject", "Error Code:       " + e.getErrorCode());
            Log.e("PutObject", "Request ID:      " + e.getErrorRequestId());
            Log.e("PutObject", "Host ID:           " + e.getErrorHostId());
        }
    }


    public Observable<String> uploadImageAsync( String userUid, String selectFilePath) {
        // Nothing runs until subscription, and then it runs on the subscribing thread unless a
        // scheduler is set; a Throwable from the upload reaches the subscriber as onError.
        return Observable.create(emitter -> uploadImage(userUid, selectFilePath, emitter));
    }

    public Observable<String> uploadChatImageAsync( String userUid, String selectFilePath) {
        return Observable.create(emitter -> uploadChatImage(userUid, selectFilePath, emitter));
    }


}
