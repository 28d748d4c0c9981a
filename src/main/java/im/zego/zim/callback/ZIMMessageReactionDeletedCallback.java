package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMMessageReaction;

/**
 * Result of one request, delivered once on the main thread by ZIMBridge.
 */
public interface ZIMMessageReactionDeletedCallback {
    void onMessageReactionDeleted(ZIMMessageReaction reaction, ZIMError errorInfo);
}
