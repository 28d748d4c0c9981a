package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

/**
 * Result of one request, delivered once on the main thread by ZIMBridge.
 */
public interface ZIMGroupMemberNicknameUpdatedCallback {
    void onGroupMemberNicknameUpdated(String groupID, String forUserID, String nickname, ZIMError errorInfo);
}
