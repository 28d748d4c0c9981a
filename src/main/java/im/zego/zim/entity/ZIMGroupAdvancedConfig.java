package im.zego.zim.entity;

import java.util.HashMap;

public class ZIMGroupAdvancedConfig {
    public HashMap<String, String> groupAttributes;
    public String groupNotice;
}
