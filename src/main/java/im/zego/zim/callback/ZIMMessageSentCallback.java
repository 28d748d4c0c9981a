package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMMessage;

/**
 * Result of one request, delivered once on the main thread by ZIMBridge.
 */
public interface ZIMMessageSentCallback {
    void onMessageSent(ZIMMessage message, ZIMError errorInfo);

    void onMessageAttached(ZIMMessage message);
}
