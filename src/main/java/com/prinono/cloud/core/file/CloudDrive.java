/*
 * Declares the contract for a cloud storage backend: connect before uploading, then pause and
 * resume hooks, an upload call that returns an UploadResult, and finally stop and disconnect.
 */
package com.prinono.cloud.core.file;

import upload.ProgressListener2;

public abstract class CloudDrive {
    public static final int DEFAULT_STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;

    /**
     * 10485760 bytes is 10 MiB; MAX_FILE_SIZE below is 300 MiB computed in int arithmetic
     * (314572800), which fits without overflow.
     */
    public static final long DEFAULT_PART_SIZE = 10485760;
    public static final long MAX_FILE_SIZE = 300 * 1024 * 1024;

    public static final int MODE_PUT = 0;
    public static final int MODE_UPLOAD_FILE = 1;
    public static final int MODE_MULTIPART = 2;

    public abstract void connect();

    public abstract boolean isConnected();

    public abstract void onPause();

    public abstract void onResume();

    public abstract UploadResult upload(String path, String requestId, String deviceCName, int mode, ProgressListener2 listener);

    public abstract void onStop();

    public abstract void disconnect();

    /**
     * This is an inner class, not a static one, so an instance can only be created from code that
     * holds a CloudDrive.
     */
    public class UploadResult {
        public String requestId;// 请求id

        public int state; // 判断是否成功

        public int resultCode; // 错误码

        public String message; // 结果描述

        public String url; // 下载地址

        public boolean completed;// 是否结束
    }
}
