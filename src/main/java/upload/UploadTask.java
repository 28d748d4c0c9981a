package upload;

/**
 * One file the user uploads to the cloud drive. status runs from 100 (new) through 105 (prepared:
 * hashed and keyed) and 201 (uploading) to 207 (done); 1xx/2xx values above those mark failures.
 * key identifies the local file (path and name), fileKey the remote object (content hash plus
 * extension).
 */
public class UploadTask {
    public String key;
    public int status;
    public int progress;
    public String fileName;
    public String rawName;
    public String localPath;
    public String thumbnailPath;
    public int type;
    public long size;
    public String iconPath;
    public String iconFileName;
    public String fileMd5;
    public String fileKey;
    public String uploadPath;
    public int uploadMode;
    public String uploadUrl;
    public String remoteUrl;
    /** Set while the task belongs to the current session's list; restored tasks start unsynced. */
    public boolean synced;
    /** Set once the task left the list; no more changes are stored or reported. */
    public boolean removed;
    /** Set when the user starts the upload from the list, so a second tap doesn't schedule it again. */
    public boolean started;

    public boolean isPrepared() {
        return fileMd5 != null && fileKey != null;
    }
}
