package app.aircontrol;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

/** Shared state of phone-to-phone control (air control). */
public class AirControlConfig {
    /** The channel this phone's captured screen and audio are published on. */
    public static final ZegoPublishChannel publishChannel = ZegoPublishChannel.MAIN;
    public static final ZegoPublishChannel PUBLISH_CHANNEL = publishChannel;
    /** Whether the captured screen is in portrait, as last seen. */
    public static volatile boolean enabled = true;
}
