// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): told when a channel with custom
// capture starts and stops publishing, so the app starts and stops supplying frames.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

public abstract class IZegoCustomVideoCaptureHandler {
    public void onStart(ZegoPublishChannel channel) {
    }

    public void onStop(ZegoPublishChannel channel) {
    }
}
