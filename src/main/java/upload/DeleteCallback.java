package upload;

/**
 * Result of deleting a cloud-drive file: 0 deleted, any other value the failure code.
 */
public interface DeleteCallback {
    void onResult(int code);
}
