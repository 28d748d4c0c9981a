package im.zego.zim.entity;

import java.util.ArrayList;

public class ZIMCallJoinSentInfo {
    public ArrayList<ZIMCallUserInfo> callUserList;
    public long createTime;
    public String extendedData;
    public long joinTime;
}
