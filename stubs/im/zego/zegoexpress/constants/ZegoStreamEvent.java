// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): an event in the life of a published
// or played stream.
package im.zego.zegoexpress.constants;

public enum ZegoStreamEvent {
    PUBLISH_SUCCESS,
    PUBLISH_END,
    PLAY_SUCCESS,
    PLAY_END
}
