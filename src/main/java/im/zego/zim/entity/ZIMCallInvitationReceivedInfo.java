package im.zego.zim.entity;

import im.zego.zim.enums.ZIMCallInvitationMode;
import java.util.ArrayList;

public class ZIMCallInvitationReceivedInfo {
    public ArrayList<ZIMCallUserInfo> callUserList;
    public String caller;
    public long createTime;
    public String extendedData;
    public String inviter;
    public ZIMCallInvitationMode mode;
    public int timeout;
}
