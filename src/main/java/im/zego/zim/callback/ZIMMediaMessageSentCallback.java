package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMMessage;

/**
 * Result of one request, delivered once on the main thread by ZIMBridge.
 */
public interface ZIMMediaMessageSentCallback {
    void onMessageSent(ZIMMessage message, ZIMError errorInfo);

    void onMessageAttached(ZIMMessage message);

    default void onMediaUploadingProgress(ZIMMediaMessage message, long currentFileSize, long totalFileSize) {
    }
}
