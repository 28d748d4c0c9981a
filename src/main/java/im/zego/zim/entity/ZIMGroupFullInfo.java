package im.zego.zim.entity;

import im.zego.zim.enums.ZIMGroupMessageNotificationStatus;
import java.util.HashMap;

public class ZIMGroupFullInfo {
    public ZIMGroupInfo baseInfo;
    public HashMap<String, String> groupAttributes;
    public String groupNotice;
    public ZIMGroupMessageNotificationStatus notificationStatus;
}
