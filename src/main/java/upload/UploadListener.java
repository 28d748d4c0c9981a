package upload;

import java.util.List;

/**
 * Changes of the upload list, always reported on the main thread.
 */
public interface UploadListener {
    void onTaskChanged(UploadTask task);

    void onTasksChanged(List<UploadTask> tasks);

    void onServerFilesChanged(List<FileRecord> files);
}
