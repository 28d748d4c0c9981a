package im.zego.zim.entity;

public class ZIMCallRejectConfig {
    public String extendedData;
}
