/*
 * iOS VoIP call settings, defaulting to a Generic handle type, an empty handle value and no video.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMCXHandleType;

public class ZIMVoIPConfig {
    public ZIMCXHandleType iOSVoIPHandleType;
    public String iOSVoIPHandleValue;
    public Boolean iOSVoIPHasVideo;

    {
        iOSVoIPHandleType = ZIMCXHandleType.Generic;
        iOSVoIPHandleValue = "";
        iOSVoIPHasVideo = false;
    }
}
