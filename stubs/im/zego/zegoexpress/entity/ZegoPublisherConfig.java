// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): how a stream is published.
package im.zego.zegoexpress.entity;

public class ZegoPublisherConfig {
    /** The room the stream is published in; null for the room the engine joined first. */
    public String roomID;
}
