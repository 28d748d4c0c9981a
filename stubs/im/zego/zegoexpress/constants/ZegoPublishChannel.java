// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): the engine's publishing channel.
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN
}
