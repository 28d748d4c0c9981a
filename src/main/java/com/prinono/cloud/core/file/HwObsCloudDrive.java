/*
 * Uploads a local file to an OBS bucket under a fixed key prefix plus the device name, using the
 * SDK client that connect creates and disconnect closes. upload picks a strategy by mode: a single
 * put request, the SDK's checkpointed uploadFile, or a hand-built multipart upload that runs its
 * parts on a 20-thread pool and then merges them. Each strategy reports through an UploadResult,
 * and the first two forward SDK progress to the caller's listener. connect must have produced a
 * client before upload is called, because every strategy dereferences obsClient.
 */
package com.prinono.cloud.core.file;

import android.os.Parcel;
import android.os.Parcelable;

import api.ApiFactory;
import app.cloud.CloudLog;
import app.core.EnvState;
import app.prefs.AppHolder;
import app.storage.KvStore;

import com.ld.playstream.R;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.AccessControlList;
import com.obs.services.model.CompleteMultipartUploadRequest;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.InitiateMultipartUploadRequest;
import com.obs.services.model.PartEtag;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.PutObjectRequest;
import com.obs.services.model.PutObjectResult;
import com.obs.services.model.UploadFileRequest;
import com.obs.services.model.UploadPartRequest;
import com.obs.services.model.UploadPartResult;

import upload.ProgressListener2;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class HwObsCloudDrive extends CloudDrive {
    private static final String TAG = "HwObsCloudDrive";
    /**
     * This is chosen once, at class initialisation, from EnvState.isEnabled(); changing that flag
     * later does not change the endpoint of a class that is already loaded.
     */
    static final String ENDPOINT = EnvState.isEnabled() ? "obs.ap-southeast-1.myhuaweicloud.com" : "obs.cn-east-3.myhuaweicloud.com";
    private static final String ACCESS_KEY = "YOUR_ACCESS_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * The same flag picks this value as it picks ENDPOINT, so the bucket and the endpoint always
     * switch as a pair.
     */
    static final String BUCKET_NAME = EnvState.isEnabled() ? "hwwj" : "ldmnq";
    // 存储桶中上传文件的路径
    private static final String UPLOAD_PATH_PREFIX = "rcmnq/";
    private static final int TYPE_INVALID = -1;
    private static final int TYPE_NONE = 0;
    private static final int TYPE_PUT = 1;
    private static final int TYPE_UPLOAD_FILE = 2;
    /**
     * The field is null until connect succeeds, and null again after disconnect; isConnected
     * reports exactly this.
     */
    ObsClient obsClient = null;
    /**
     * Tasks are keyed by upload id, and uploadMultipartResumable looks here before it tries
     * KvStore.
     */
    private Map<String, MultipartTask> multipartTasks = new HashMap<>();

    public HwObsCloudDrive() {
    }

    @Override
    public void connect() {
        // 创建ObsClient实例
        if (obsClient == null) {
            // A client is built only when none exists, so repeated connect calls reuse the same
            // instance; the endpoint URL goes through ApiFactory.resolve first.
            try {
                obsClient = new ObsClient(ACCESS_KEY, SECRET_KEY, ApiFactory.resolve("https://" + ENDPOINT));
            } catch (ObsException e) {
                // A construction failure is only logged: obsClient stays null, so isConnected
                // returns false and the caller can call connect again.
                CloudLog.error(TAG, "Response Code: " + e.getResponseCode());

                CloudLog.error(TAG, "Error Message: " + e.getErrorMessage());

                CloudLog.error(TAG, "Error Code:       " + e.getErrorCode());

                CloudLog.error(TAG, "Request ID:      " + e.getErrorRequestId());

                CloudLog.error(TAG, "Host ID:           " + e.getErrorHostId());
            }
        }
    }

    @Override
    public boolean isConnected() {
        return obsClient != null;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public UploadResult upload(
            String path,
            String requestId,
            String deviceCName,
            int mode,
            ProgressListener2 listener) {
        // Mode 1 sends a single put, 3 runs the thread-pool multipart upload, and every other
        // value, including 0 and 2, goes to uploadWithFileSdk through the last two branches.
        if (mode == TYPE_PUT) {
            return putObject(
                    path, requestId,
                    deviceCName, listener);
        } else if (mode == TYPE_UPLOAD_FILE) {
            return uploadWithFileSdk(
                    path, requestId,
                    deviceCName, listener);
        } else if (mode == 3) {
            return uploadMultipartNoResume(path, requestId, deviceCName, listener);
        } else {
            return uploadWithFileSdk(path, requestId, deviceCName, listener);
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void disconnect() {
        try {
            if (obsClient != null) {
                // The field is cleared only after close returns; if close throws IOException, the
                // field keeps the old client and isConnected stays true.
                obsClient.close();
                obsClient = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Blocks until every part task has finished, then completes the upload. A part whose upload
     * throws ObsException is logged and left out of partEtags; if any part is missing, no merge is
     * requested and a failure result is returned.
     */
    private UploadResult uploadMultipartNoResume(
            String path,
            String requestId,
            String deviceCName,
            ProgressListener2 listener) {
        //初始化线程池，其中newFixedThreadPool(20)表示最多运行同时并发执行20个线程。
        ExecutorService executorService = Executors.newFixedThreadPool(20);
        // file and objectKey are final so the part tasks below can capture them; the key is the
        // fixed prefix plus deviceCName, so uploads for the same device name target the same
        // object.
        final File file = new File(path);
        final String objectKey = UPLOAD_PATH_PREFIX + deviceCName;
        // 初始化段落上传任务，以获取uploadId
        InitiateMultipartUploadRequest initiateMultipartUploadRequest = new InitiateMultipartUploadRequest(BUCKET_NAME, objectKey);
        // No try guards this call, so an ObsException here propagates out of upload to its caller
        // before any part is submitted.
        final String uploadId = obsClient.initiateMultipartUpload(initiateMultipartUploadRequest).getUploadId();
        // Parts are 100 MiB (104857600 bytes), ten times the DEFAULT_PART_SIZE that
        // uploadWithFileSdk uses.
        final long PART_SIZE = 1024 * 100 * 1024;
        long fileLength = file.length();
        // This is ceiling division. For example, a 250 MiB file gives 2 with a remainder, so 3
        // parts, while an exact 200 MiB file gives 2 parts. An empty file gives 0 parts, so
        // nothing is submitted and the count check below passes with an empty list.
        final long partCount = fileLength % PART_SIZE == 0 ? fileLength / PART_SIZE : fileLength / PART_SIZE + 1;
        // The list is synchronized because up to 20 worker threads append etags to it at once;
        // entries arrive in completion order, not part-number order.
        final List<PartEtag> partEtags = Collections.synchronizedList(new ArrayList<PartEtag>());

        for (int i = 0; i < partCount; i++) {
            // i is an int but PART_SIZE is a long, so the product is computed as a long and
            // offsets past 2 GiB do not overflow.
            final long offset = i * PART_SIZE;
            // The last part takes whatever bytes remain. For a 250 MiB file, part 3 starts at 200
            // MiB and is 50 MiB long; every other part is exactly PART_SIZE.
            final long partSize = (i + 1 == partCount) ? fileLength - offset : PART_SIZE;
            // Multipart part numbers start at 1, so loop index 0 becomes part 1.
            final int partNumber = i + 1;
            executorService.execute(new Runnable() {
                public void run() {
                    CloudLog.debug("uploadFileMultipart start partNumber=%d", partNumber);
                    // 创建UploadPartRequest，上传文件中的分段
                    UploadPartRequest uploadPartRequest = new UploadPartRequest();
                    uploadPartRequest.setBucketName(BUCKET_NAME);
                    uploadPartRequest.setObjectKey(objectKey);
                    uploadPartRequest.setUploadId(uploadId);
                    // Each task reads its own slice of the same file through its offset and part
                    // size, so the tasks share no mutable state except partEtags.
                    uploadPartRequest.setFile(file);

                    uploadPartRequest.setPartSize(partSize);
                    uploadPartRequest.setOffset(offset);
                    uploadPartRequest.setPartNumber(partNumber);

                    try {
                        UploadPartResult uploadPartResult = obsClient.uploadPart(uploadPartRequest);
                        // The etag is stored with the part number the server returns, since the
                        // merge request needs every such pair.
                        partEtags.add(new PartEtag(uploadPartResult.getEtag(), Integer.valueOf(uploadPartResult.getPartNumber())));
                        CloudLog.debug("uploadFileMultipart end partNumber=%d", partNumber);
                    } catch (ObsException e) {
                        CloudLog.debug("uploadFileMultipart ObsException partNumber=%d", partNumber);
                        e.printStackTrace();
                    }
                }
            });


        }

        // shutdown refuses new tasks but lets the queued parts run; the loop then polls in
        // 5-second slices until every task has finished.
        executorService.shutdown();
        while (!executorService.isTerminated()) {
            try {
                CloudLog.debug("awaitTermination");
                executorService.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                CloudLog.debug("awaitTermination InterruptedException");
                e.printStackTrace();
            }
        }
        // Any dropped part leaves the list size below partCount, so the merge is never requested
        // with a partial set of parts.
        if (partEtags.size() != partCount) {
            UploadResult failResult = new UploadResult();
            // resultCode 2 matches the exception path of the other strategies; state and completed
            // keep their default values.
            failResult.resultCode = 2;
            failResult.url = null;
            failResult.message = AppHolder.appContext.getString(R.string.upload_server_fail);
            failResult.requestId = requestId;
            return failResult;
        }
        CloudLog.debug("uploadFileMultipart merge begin");
        CompleteMultipartUploadRequest completeMultipartUploadRequest = new CompleteMultipartUploadRequest(BUCKET_NAME, objectKey, uploadId, partEtags);
        // An ObsException from the merge is not caught here and propagates to the caller of
        // upload.
        obsClient.completeMultipartUpload(completeMultipartUploadRequest);
        CloudLog.debug("uploadFileMultipart merge done");
        // Returned with default fields once every part has succeeded.
        return new UploadResult();
    }

    /**
     * Builds its part list from a MultipartTask found in the map or in KvStore under the upload
     * id, or else creates one from the file size with 100 MiB parts. Parts already marked success
     * go straight into the merge list; idle parts are marked running and submitted to the pool.
     * Each part that succeeds writes the whole task back to KvStore. The wait ends early, and the
     * merge is skipped, when the task's active flag is false.
     */
    private UploadResult uploadMultipartResumable(
            String path,
            String requestId,
            String deviceCName,
            ProgressListener2 listener) {
        //初始化线程池，其中newFixedThreadPool(20)表示最多运行同时并发执行20个线程。
        ExecutorService executorService = Executors.newFixedThreadPool(20);
        final File file = new File(path);
        final String objectKey = UPLOAD_PATH_PREFIX + deviceCName;
        // 初始化段落上传任务，以获取uploadId
        InitiateMultipartUploadRequest initiateMultipartUploadRequest = new InitiateMultipartUploadRequest(BUCKET_NAME, objectKey);
        // A new upload id is requested on every call, and that id is the key for both the map
        // lookup and the KvStore lookup below.
        final String uploadId = obsClient.initiateMultipartUpload(initiateMultipartUploadRequest).getUploadId();
        final MultipartTask resumeTask;
        // 1. init parts
        if (multipartTasks.containsKey(uploadId)) {
            resumeTask = multipartTasks.get(uploadId);
        } else {
            // This falls back to a task saved in KvStore under the upload id; a null result means
            // a fresh task is built.
            MultipartTask savedTask = KvStore.getParcelable(uploadId, MultipartTask.class, null);
            if (savedTask != null) {
                resumeTask = savedTask;
            } else {
                resumeTask = new MultipartTask();
                long partSize = MultipartTask.DEFAULT_PART_SIZE;
                long fileLength = file.length();
                // This uses the same ceiling division as the non-resumable path, with
                // MultipartTask.DEFAULT_PART_SIZE as the part size.
                long partCount = fileLength % partSize == 0 ? fileLength / partSize : fileLength / partSize + 1;
                resumeTask.partCount = partCount;
                resumeTask.partSize = partSize;
                resumeTask.fileSize = fileLength;
                for (int i = 0; i < partCount; i++) {
                    MultipartTask.PartInfo partInfo = new MultipartTask.PartInfo();
                    // i * partSize is computed as a long, and the last part again takes the
                    // remainder of the file.
                    partInfo.offset = i * partSize;
                    partInfo.size = (i + 1 == partCount) ? (fileLength - partInfo.offset) : partSize;
                    partInfo.partNumber = i + 1;
                    partInfo.status = MultipartTask.STATUS_IDLE;
                    resumeTask.parts.add(partInfo);
                }
            }
        }

        final List<PartEtag> partEtags = Collections.synchronizedList(new ArrayList<PartEtag>());
        for (MultipartTask.PartInfo part : resumeTask.parts) {
            // Uploaded parts contribute their stored etag directly. Parts in RUNNING state are
            // neither sent again nor added, so they are missing from the merge list.
            if (part.status == MultipartTask.STATUS_SUCCESS) {
                partEtags.add(new PartEtag(part.etag, Integer.valueOf(part.partNumber)));
            } else if (part.status == MultipartTask.STATUS_IDLE) {
                // The part is marked running before it is submitted, so a later pass over the same
                // task will not submit it again.
                part.status = MultipartTask.STATUS_RUNNING;
                Runnable runnable;
                executorService.execute(runnable = new Runnable() {
                    public void run() {
                        CloudLog.debug("uploadFileMultipart start partNumber=%d", part.partNumber);
                        // 创建UploadPartRequest，上传文件中的分段
                        UploadPartRequest uploadPartRequest = new UploadPartRequest();
                        uploadPartRequest.setBucketName(BUCKET_NAME);
                        uploadPartRequest.setObjectKey(objectKey);
                        uploadPartRequest.setUploadId(uploadId);
                        uploadPartRequest.setFile(file);

                        uploadPartRequest.setPartSize(part.size);
                        uploadPartRequest.setOffset(part.offset);
                        uploadPartRequest.setPartNumber(part.partNumber);

                        try {
                            UploadPartResult uploadPartResult = obsClient.uploadPart(uploadPartRequest);
                            // The part's etag and status are set before the task is saved, so the
                            // snapshot written to KvStore shows this part as finished.
                            part.etag = uploadPartResult.getEtag();
                            part.status = MultipartTask.STATUS_SUCCESS;
                            KvStore.putParcelable(uploadId, resumeTask);
                            partEtags.add(new PartEtag(uploadPartResult.getEtag(), Integer.valueOf(uploadPartResult.getPartNumber())));
                            CloudLog.debug("uploadFileMultipart end partNumber=%d", part.partNumber);
                        } catch (ObsException e) {
                            CloudLog.debug("uploadFileMultipart ObsException partNumber=%d", part.partNumber);
                            e.printStackTrace();
                        }
                    }
                });
            }
        }


        executorService.shutdown();
        while (!executorService.isTerminated()) {
            try {
                // 任务被停用时不再等待
                if (!resumeTask.active) {
                    break;
                }
                CloudLog.debug("awaitTermination");
                executorService.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                CloudLog.debug("awaitTermination InterruptedException");
                e.printStackTrace();
            }
        }
        // The merge runs only while the task is active; otherwise the default UploadResult is
        // returned and the upload is not completed.
        if (resumeTask.active) {
            CloudLog.debug("uploadFileMultipart merge begin");
            CompleteMultipartUploadRequest completeMultipartUploadRequest = new CompleteMultipartUploadRequest(BUCKET_NAME, objectKey, uploadId, partEtags);
            obsClient.completeMultipartUpload(completeMultipartUploadRequest);
            CloudLog.debug("uploadFileMultipart merge done");
        }
        return new UploadResult();
    }

    /**
     * Hands chunking, concurrency and checkpointing to the SDK's uploadFile and maps the outcome
     * onto an UploadResult. Status 200 gives resultCode 0; any other status gives resultCode 1
     * with the URL still filled in; any exception, including runtime ones, gives resultCode 2 with
     * a null URL.
     */
    private UploadResult uploadWithFileSdk(
            String path,
            String requestId,
            String deviceCName,
            ProgressListener2 listener) {
        UploadResult uploadResult = new UploadResult();
        try {
            // 本地文件的完整路径
            String uploadFilePath = path;

            // 存储桶中上传文件的路径
            String objectKey = UPLOAD_PATH_PREFIX + deviceCName;

            // 创建UploadFileRequest
            UploadFileRequest uploadFileRequest = new UploadFileRequest(BUCKET_NAME, objectKey);

            // 设置本地要上传的文件
            uploadFileRequest.setUploadFile(uploadFilePath);

            // 设置分段上传时的最大并发数
            uploadFileRequest.setTaskNum(5);

            // 设置分段大小为10MB
            uploadFileRequest.setPartSize(DEFAULT_PART_SIZE);

            // 开启断点续传模式
            uploadFileRequest.setEnableCheckpoint(true);

            // 设置上传文件的ACL权限
            uploadFileRequest.setAcl(AccessControlList.REST_CANNED_PUBLIC_READ);

            // Each SDK progress event is passed on as average speed and percentage, and the
            // caller's listener is invoked from the SDK's progress callback.
            uploadFileRequest.setProgressListener(new ProgressListener() {
                @Override
                public void progressChanged(ProgressStatus status) {
                    // 获取上传平均速率
                    double v = status.getAverageSpeed();
                    // 获取上传进度百分比
                    int i = status.getTransferPercentage();
                    listener.onProgress(v, i);
                }
            });

            // This blocks until the SDK has sent all parts and merged them. Because checkpointing
            // is enabled above, the SDK records its progress so that a repeated call for the same
            // file can continue from that record.
            CompleteMultipartUploadResult resultFileSdk = obsClient.uploadFile(uploadFileRequest);

            if (resultFileSdk.getStatusCode() == 200) {
                uploadResult.resultCode = 0;
                // The object URL is URL-decoded before it is returned, so escaped characters in
                // the key come back in plain form.
                uploadResult.url = URLDecoder.decode(resultFileSdk.getObjectUrl());
                uploadResult.message = AppHolder.appContext.getString(R.string.upload_servier_success);
                uploadResult.requestId = requestId;
            } else {
                // A non-200 status still returns the decoded URL, unlike the exception path below.
                uploadResult.resultCode = 1;
                uploadResult.url = URLDecoder.decode(resultFileSdk.getObjectUrl());
                uploadResult.message = AppHolder.appContext.getString(R.string.upload_server_fail);
                uploadResult.requestId = requestId;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Catching Exception also turns a null obsClient or an unreadable file into resultCode
            // 2 instead of letting it propagate.
            uploadResult.resultCode = 2;
            uploadResult.url = null;
            uploadResult.message = AppHolder.appContext.getString(R.string.upload_server_fail);
            uploadResult.requestId = requestId;
        }
        return uploadResult;
    }

    /**
     * Sends the whole file in one put request, with a progress callback every 1 MiB transferred,
     * and maps the result the same way uploadWithFileSdk does. Only ObsException is caught, so any
     * other runtime exception propagates to the caller of upload.
     */
    private UploadResult putObject(
            String path,
            String requestId,
            String deviceCName,
            ProgressListener2 listener) {
        UploadResult uploadResult = new UploadResult();
        try {
            // 本地文件的完整路径
            String uploadFilePath = path;

            // 存储桶中上传文件的路径
            String objectKey = UPLOAD_PATH_PREFIX + deviceCName;
            PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, objectKey);
            // 设置待上传的文件
            putObjectRequest.setFile(new File(uploadFilePath));

            // 设置进度回调时间间隔为1M
            putObjectRequest.setProgressInterval(1048576L);

            putObjectRequest.setProgressListener(new ProgressListener() {
                @Override
                public void progressChanged(ProgressStatus status) {
                    // 获取上传平均速率
                    double v = status.getAverageSpeed();
                    // 获取上传进度百分比
                    int i = status.getTransferPercentage();
                    listener.onProgress(v, i);
                }
            });
            // This blocks until the single request finishes; this path does no partitioning and no
            // resume.
            PutObjectResult resultPutObject = obsClient.putObject(putObjectRequest);
            if (resultPutObject.getStatusCode() == 200) {
                uploadResult.resultCode = 0;
                uploadResult.url = URLDecoder.decode(resultPutObject.getObjectUrl());
                uploadResult.message = AppHolder.appContext.getString(R.string.upload_servier_success);
                uploadResult.requestId = requestId;
            } else {
                uploadResult.resultCode = 1;
                uploadResult.url = URLDecoder.decode(resultPutObject.getObjectUrl());
                uploadResult.message = AppHolder.appContext.getString(R.string.upload_server_fail);
                uploadResult.requestId = requestId;
            }
        } catch (ObsException e) {
            // resultCode 2 marks an SDK exception here, as it does in the other strategies.
            e.printStackTrace();
            uploadResult.resultCode = 2;
            uploadResult.url = null;
            uploadResult.message = AppHolder.appContext.getString(R.string.upload_server_fail);
            uploadResult.requestId = requestId;
        }
        return uploadResult;
    }

    /**
     * The upload plan used by uploadMultipartResumable: sizes, the part list and an active flag,
     * stored in KvStore as a Parcelable under the upload id.
     */
    public static class MultipartTask implements Parcelable {
        public static final int STATUS_IDLE = 0;
        public static final int STATUS_RUNNING = 1;
        public static final int STATUS_SUCCESS = 2;
        /**
         * 100 MiB, the same part size that uploadMultipartNoResume uses.
         */
        public static final long DEFAULT_PART_SIZE = 1024 * 100 * 1024;

        /**
         * Android unmarshals a Parcelable through this static CREATOR field, which rebuilds the
         * task with the Parcel constructor below.
         */
        public static final Creator<MultipartTask> CREATOR = new Creator<MultipartTask>() {
            @Override
            public MultipartTask createFromParcel(Parcel in) {
                return new MultipartTask(in);
            }

            @Override
            public MultipartTask[] newArray(int size) {
                return new MultipartTask[size];
            }
        };
        public long partSize;
        public long fileSize;
        public long partCount;
        public int status;
        public List<PartInfo> parts = new ArrayList<>();
        /**
         * uploadMultipartResumable reads this flag to decide whether to keep waiting and whether
         * to merge; a new task starts with it false.
         */
        public boolean active;

        public MultipartTask() {
        }

        /**
         * Fields are read in the exact order writeToParcel writes them, three longs and then an
         * int; changing one side without the other misreads every later field.
         */
        public MultipartTask(Parcel in) {
            partSize = in.readLong();
            fileSize = in.readLong();
            partCount = in.readLong();
            status = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(partSize);
            dest.writeLong(fileSize);
            dest.writeLong(partCount);
            dest.writeInt(status);
        }

        /**
         * Describes one slice of the file: its byte offset and length, its 1-based part number,
         * the etag returned after upload, and a STATUS_ constant from MultipartTask.
         */
        public static class PartInfo {
            public long size;
            public int partNumber;
            public long offset;
            public String etag;
            public int status;
        }
    }
}
