package im.zego.zim.entity;

public class ZIMCacheConfig {
    public String cachePath;
}
