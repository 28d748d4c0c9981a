// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): advanced engine settings, set before
// the engine is created.
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public HashMap<String, String> advancedConfig = new HashMap<>();
}
