package app.zego;

/** Result of sending data on a stream's real-time channel: 0 on success, else the engine's error code. */
public interface SentResultCallback {
    void onResult(int errorCode, String message);
}
