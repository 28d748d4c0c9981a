package im.zego.zim.entity;

import java.util.ArrayList;

public class ZIMCallUserStateChangeInfo {
    public ArrayList<ZIMCallUserInfo> callUserList;
}
