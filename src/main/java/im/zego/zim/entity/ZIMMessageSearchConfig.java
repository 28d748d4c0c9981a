package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageOrder;
import im.zego.zim.enums.ZIMMessageType;
import java.util.ArrayList;

public class ZIMMessageSearchConfig {
    public int count;
    public long endTime;
    public ArrayList<String> keywords = new ArrayList<>();
    public ArrayList<ZIMMessageType> messageTypes = new ArrayList<>();
    public ZIMMessage nextMessage;
    public ZIMMessageOrder order;
    public ArrayList<String> senderUserIDs = new ArrayList<>();
    public long startTime;
    public ArrayList<Integer> subMessageTypes = new ArrayList<>();
}
