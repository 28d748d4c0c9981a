// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): why a room's login state
// changed; value() is the number the app maps to its own room states.
package im.zego.zegoexpress.constants;

public enum ZegoRoomStateChangedReason {
    LOGINING(0),
    LOGINED(1),
    KICK_OUT(6),
    LOGOUT(7);

    private final int value;

    ZegoRoomStateChangedReason(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
