// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): state of publishing a stream.
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH,
    PUBLISH_REQUESTING,
    PUBLISHING
}
