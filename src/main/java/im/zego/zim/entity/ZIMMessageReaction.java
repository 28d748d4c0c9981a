package im.zego.zim.entity;

import im.zego.zim.enums.ZIMConversationType;
import java.util.ArrayList;

public class ZIMMessageReaction {
    public String conversationID;
    public ZIMConversationType conversationType;
    public boolean isSelfIncluded;
    public long messageID;
    public String reactionType;
    public int totalCount;
    public ArrayList<ZIMMessageReactionUserInfo> userList;
}
