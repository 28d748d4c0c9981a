package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;
import java.util.HashMap;

/**
 * Result of one request, delivered once on the main thread by ZIMBridge.
 */
public interface ZIMGroupAttributesQueriedCallback {
    void onGroupAttributesQueried(String groupID, HashMap<String, String> groupAttributes, ZIMError errorInfo);
}
