package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMUserInfo;
import java.util.ArrayList;

/**
 * Result of one request, delivered once on the main thread by ZIMBridge.
 */
public interface ZIMRoomMemberQueriedCallback {
    void onRoomMemberQueried(String roomID, ArrayList<ZIMUserInfo> memberList, String nextFlag, ZIMError errorInfo);
}
