package upload;

/**
 * Progress of one upload: the current speed and the percent done (0..100).
 */
public interface ProgressListener2 {
    void onProgress(double speed, int progress);
}
