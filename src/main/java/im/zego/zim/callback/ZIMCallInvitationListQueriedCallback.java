package im.zego.zim.callback;

import im.zego.zim.entity.ZIMCallInfo;
import im.zego.zim.entity.ZIMError;
import java.util.ArrayList;

/**
 * Result of one request, delivered once on the main thread by ZIMBridge.
 */
public interface ZIMCallInvitationListQueriedCallback {
    void onCallInvitationListQueried(ArrayList<ZIMCallInfo> callList, long nextTimestamp, ZIMError errorInfo);
}
