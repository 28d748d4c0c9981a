// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): a captured sound level with its
// voice detection.
package im.zego.zegoexpress.entity;

public class ZegoSoundLevelInfo {
    public float soundLevel;
    public int vad;
}
