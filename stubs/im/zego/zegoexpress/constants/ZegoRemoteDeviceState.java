// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): state of a remote publisher's
// device.
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    OPEN,
    MUTE
}
