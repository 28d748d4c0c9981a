package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMMediaMessage;

/**
 * Result of one request, delivered once on the main thread by ZIMBridge.
 */
public interface ZIMMediaDownloadedCallback {
    void onMediaDownloaded(ZIMMediaMessage message, ZIMError errorInfo);

    default void onMediaDownloadingProgress(ZIMMediaMessage message, long currentFileSize, long totalFileSize) {
    }
}
