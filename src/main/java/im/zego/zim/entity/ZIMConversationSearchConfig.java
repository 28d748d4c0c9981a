package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;
import java.util.ArrayList;

public class ZIMConversationSearchConfig {
    public int conversationMessageCount;
    public long endTime;
    public ArrayList<String> keywords;
    public ArrayList<ZIMMessageType> messageTypes;
    public int nextFlag;
    public ArrayList<String> senderUserIDs;
    public long startTime;
    public ArrayList<Integer> subMessageTypes;
    public int totalConversationCount;
}
