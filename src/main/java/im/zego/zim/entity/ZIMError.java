package im.zego.zim.entity;

import im.zego.zim.enums.ZIMErrorCode;

public class ZIMError {
    public ZIMErrorCode code;
    public String message = "";

    @Override
    public String toString() {
        return "ZIMError{code=" + code + ", message='" + message + '\'' + '}';
    }
}
