package im.zego.zim.entity;

import java.util.HashMap;

public class ZIMRoomAdvancedConfig {
    public HashMap<String, String> roomAttributes;
    public long roomDestroyDelayTime;
}
